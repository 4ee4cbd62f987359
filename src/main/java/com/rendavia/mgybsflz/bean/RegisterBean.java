/*
 * Holds a single token string, which is null when the reply omits it.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 注册结果：the new account's login token.
 */
public class RegisterBean {
    private String token;

    public String getToken() {
        return token;
    }
}
