/*
 * All three values are read-only. The user id is a string, not a number, and a reply without a
 * credit value reads as 0.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 登录/注册结果：the login token, the user's id and the credits this login earned.
 */
public class LoginResponseBean {
    private String token;
    private String user_id;
    private int cridits;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getCridits() {
        return cridits;
    }
}
