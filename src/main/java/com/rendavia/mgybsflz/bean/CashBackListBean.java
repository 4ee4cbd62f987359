/*
 * Gson-filled holder for one page of entries; list is null when the reply has no list key.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 返利明细的一页
 */
public class CashBackListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * type: "0" 邀请返利, "1" 返利入账, "2" 冻结返利, "3" 退款扣除; status: 1 已入账, 2 冻结中, 3 已退款.
     */
    public static class ListBean {
        private String type;
        private String desc;
        private String create_time;
        private String money;
        private int status;

        public String getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }

        /**
         * status is read as an int and type as a string, so status is compared with == and type
         * with equals; a missing status reads as 0.
         */
        public int getStatus() {
            return status;
        }
    }
}
