/*
 * Holds a CSRF field name and token value as a pair, with plain accessors and a toString that
 * prints both.
 */
package com.rendavia.mgybsflz.bean;

public class CsrfTokenBean {
    private String csrf_name;
    private String csrf_token;

    public String getCsrf_name() {
        return csrf_name;
    }

    public String getCsrf_token() {
        return csrf_token;
    }

    public void setCsrf_name(String csrf_name) {
        this.csrf_name = csrf_name;
    }

    public void setCsrf_token(String csrf_token) {
        this.csrf_token = csrf_token;
    }

    /**
     * The text is labelled CsrfTokenData and shows a null field as null, e.g. name "n" with no
     * token gives CsrfTokenData{csrf_name='n', csrf_token='null'}.
     */
    @Override
    public String toString() {
        return "CsrfTokenData{" +
                "csrf_name='" + csrf_name + '\'' +
                ", csrf_token='" + csrf_token + '\'' +
                '}';
    }

}
