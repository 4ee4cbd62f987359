package com.rendavia.mgybsflz.bean;

/**
 * 充值的支付宝订单信息。The server sends the same fields as for AliPayInfoBean.
 */
public class AliPayBean extends AliPayInfoBean {
}
