/*
 * Describes one order in the order list: its identifiers, status and money, when it was created
 * and paid, an optional refund and the bought products. Every code is a string, so the status has
 * to be tested with equals against "1" through "4". An int comparison would never match.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 我的订单列表的一条订单。status is "1" to "4" (wait for pay, paid, refunded, cancelled); refund is
 * null while no refund was asked for.
 */
public class OrderBean {
    private String id;
    private String orderid;
    private String status;
    /**
     * The amount is text, so it must be parsed before any arithmetic; for example, "19.90" becomes
     * 19.9 through Double.parseDouble.
     */
    private String amount;
    private String create_time;
    private String pay_time;
    private RefundBean refund;
    /**
     * A list because one order can hold several items. It is null, not empty, when the reply
     * leaves it out.
     */
    private List<ProductBean> product;

    public String getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public RefundBean getRefund() {
        return refund;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    /**
     * status "1" is being handled, "2" is done, "3" is refused.
     */
    public static class RefundBean {
        private String id;
        private String status;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * is_package "2" marks a single video bought on demand.
     */
    public static class ProductBean {
        private String is_package;
        private String title;
        private String img;
        private String price;

        public String getIs_package() {
            return is_package;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }
    }
}
