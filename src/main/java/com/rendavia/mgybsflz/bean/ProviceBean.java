/*
 * One province, with id and name both kept as strings, so any numeric use of the id needs parsing.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 省份：one entry of the province map; id is a numeric string.
 */
public class ProviceBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
