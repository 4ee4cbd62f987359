/*
 * Read-only; any other type, including a missing one that stays 0, matches neither recommendation.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 首页推荐：type 1 recommends a sync course and type 2 a package; pid is the package opened.
 */
public class ThreeDaysOrderBean {
    private int type;
    private int pid;

    public int getType() {
        return type;
    }

    public int getPid() {
        return pid;
    }
}
