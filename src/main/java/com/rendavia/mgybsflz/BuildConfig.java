package com.rendavia.mgybsflz;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rendavia.mgybsflz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "HuaWeiStore";
  public static final int VERSION_CODE = 33;
  public static final String VERSION_NAME = "1.3.3";
}
