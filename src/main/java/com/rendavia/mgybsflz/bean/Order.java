/*
 * An order record whose public fields are read and written directly, without accessors; products
 * stays null until assigned.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class Order {
    public int status;
    public String orderid;//商品编号
    public String id;//订单ID
    public String pay_time;//付款时间
    public String amount;//付款金额
    public String create_time;//订单创建时间
    public String refund_id;
    public int coursesize;
    public List<Product> products;
}
