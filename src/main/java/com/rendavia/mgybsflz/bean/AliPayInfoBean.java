/*
 * Gson-filled holder for one payment order's parameters and its signature, exposed through getters
 * only; AliPayBean inherits all of them unchanged.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 支付宝订单信息：the fields the client joins into the Alipay order string, and its signature.
 */
public class AliPayInfoBean {
    private String partner;
    private String seller_id;
    private String out_trade_no;
    private String subject;
    private String body;
    private String total_fee;
    private String notify_url;
    private String sign;

    public String getPartner() {
        return partner;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    /**
     * total_fee stays a string, so the amount keeps the server's exact decimal text with no
     * floating-point rounding.
     */
    public String getTotal_fee() {
        return total_fee;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getSign() {
        return sign;
    }
}
