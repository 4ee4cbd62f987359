/*
 * A school with an int id, which reads 0 when missing, and a name.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 学校。
 */
public class SchoolBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
