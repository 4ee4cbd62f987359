/*
 * Holds only the recharge order's id, as a string, null when absent.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 充值订单：orderid is what the pay/majia calls are made with.
 */
public class RechargeOrderData {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
