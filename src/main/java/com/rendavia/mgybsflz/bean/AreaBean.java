/*
 * Gson-filled id and name pair; both stay null when the keys are missing.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 区县，id 为数字字符串
 */
public class AreaBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
