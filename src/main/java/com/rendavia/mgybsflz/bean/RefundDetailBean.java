/*
 * Holds a refund's status, refund time and a list of reason entries, each with its text and a
 * ctime string.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 退款进度。status is a numeric string; reason holds the request and, once refused, the refusal.
 */
public class RefundDetailBean {
    private String status;
    private String refund_time;
    /**
     * Entries stay in the order the reply gives them; nothing here sorts them by ctime.
     */
    private List<ReasonBean> reason;

    public String getStatus() {
        return status;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public List<ReasonBean> getReason() {
        return reason;
    }

    public static class ReasonBean {
        private String reason;
        private String ctime;

        public String getReason() {
            return reason;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
