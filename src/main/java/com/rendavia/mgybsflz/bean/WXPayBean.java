/*
 * Adds packageX on top of the inherited fields, so packagevalue and packageX both exist and are
 * filled from different keys; a reply carrying only "package" leaves packagevalue null.
 */
package com.rendavia.mgybsflz.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 充值的微信支付参数。APIService.getWeChatPayInfo sends the same request as getWxPayInfo, so the
 * reply has the fields of WxPayInfoBean; PayActivity reads the package value from the key
 * "package", which is a Java keyword and so lands in packageX.
 */
public class WXPayBean extends WxPayInfoBean {
    @SerializedName("package")
    private String packageX;

    public String getPackageX() {
        return packageX;
    }
}
