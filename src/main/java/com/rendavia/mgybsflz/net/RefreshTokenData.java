/*
 * Mutable pair of a token and a csrf code value, created by TokenStore from saved preferences and
 * then updated in place through its setters.
 */
package com.rendavia.mgybsflz.net;

public class RefreshTokenData {
    private String token;
    private String csrf_code_value;

    /**
     * Either argument may be null; TokenStore passes null for any value missing from preferences.
     */
    public RefreshTokenData(String token, String csrf_code_value) {
        this.token = token;
        this.csrf_code_value = csrf_code_value;
    }

    public String getCsrf_code_value() {
        return csrf_code_value;
    }

    public String getToken() {
        return token;
    }

    public void setCsrf_code_value(String csrf_code_value) {
        this.csrf_code_value = csrf_code_value;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "RefreshTokenData{" +
                "token='" + token + '\'' +
                ", csrf_code_value='" + csrf_code_value + '\'' +
                '}';
    }
}
