/*
 * One page of recharge records, each with a title, a coin amount and a creation time, all kept as
 * strings.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 充值记录的一页。
 */
public class RecharHistoryBean {
    /**
     * This is null, not empty, when the reply omits the list.
     */
    private List<LogsBean> logs;

    public List<LogsBean> getLogs() {
        return logs;
    }

    public static class LogsBean {
        private String title;
        private String coins;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getCoins() {
            return coins;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
