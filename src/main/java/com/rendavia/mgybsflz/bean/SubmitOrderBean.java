/*
 * Read-only; a reply without an id leaves it 0.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 提交订单的结果：the id of the new order, which ConfirmOrderActivity loads.
 */
public class SubmitOrderBean {
    private int id;

    public int getId() {
        return id;
    }
}
