/*
 * Gson-filled item with getters only; either field is null when its key is missing.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 活动列表中的一项：横幅图片和点击后打开的链接
 */
public class ActivityBean {
    private String pics;
    private String url;

    public String getPics() {
        return pics;
    }

    public String getUrl() {
        return url;
    }
}
