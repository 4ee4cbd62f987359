/*
 * Read-only pair of ints from the login check; a missing value stays 0.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 启动时校验登录：count is the days signed in and credits what this login earned.
 */
public class VerifyToken {
    private int count;
    private int credits;

    public int getCount() {
        return count;
    }

    public int getCredits() {
        return credits;
    }
}
