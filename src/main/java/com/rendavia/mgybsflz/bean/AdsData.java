/*
 * Has no fields of its own and is never filled itself; only the nested DataBean carries ad values.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 全宽度 banner 广告位。The reply is a list of DataBean.
 */
public class AdsData {

    /**
     * One ad. end_time is a "yyyy-MM-dd HH:mm:ss" string.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String end_time;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returned as the raw string; parsing it into a time is left to the caller.
         */
        public String getEnd_time() {
            return end_time;
        }

        public String getImg() {
            return img;
        }
    }
}
