/*
 * Gson-filled holder with one string, which is null if the reply omits it.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 联系方式：客服微信号
 */
public class CustomContractData {
    private String wx;

    public String getWx() {
        return wx;
    }
}
