/*
 * Detects MIUI by reading a system property through reflection on the hidden SystemProperties
 * class.
 */
package com.rendavia.mgybsflz.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断系统是否为小米 MIUI
 */
public class MIUIUtils {

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    public static boolean isMIUI() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            // An unset property reads as the empty default, so only a non-empty value means MIUI;
            // any reflection failure gives false.
            return !TextUtils.isEmpty((String) get.invoke(null, KEY_MIUI_VERSION_NAME, ""));
        } catch (Exception e) {
            return false;
        }
    }
}
