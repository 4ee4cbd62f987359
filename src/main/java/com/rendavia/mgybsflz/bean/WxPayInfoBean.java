/*
 * Read-only set of strings, each filled from the key of the same name, with timestamp kept as text
 * rather than a number; any missing key leaves its field null.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 微信支付参数：what the client puts into the WeChat PayReq.
 */
public class WxPayInfoBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packagevalue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
