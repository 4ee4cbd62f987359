/*
 * Gson-filled credits history: types holds the display texts and logs holds the entries of one
 * page. Either list is null when its key is missing.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 积分明细：the type names and one page of logs. A log's type is an index into types.
 */
public class CreditsDetailBean {
    private List<Types> types;
    private List<Logs> logs;

    public List<Types> getTypes() {
        return types;
    }

    public List<Logs> getLogs() {
        return logs;
    }

    public static class Types {
        private String text;

        public String getText() {
            return text;
        }
    }

    public static class Logs {
        private String id;
        private String credits;
        private String desc;
        private String create_time;
        private String type;

        public String getId() {
            return id;
        }

        public String getCredits() {
            return credits;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Kept as a string, so it must be parsed before it can index types; for example, "2"
         * selects types.get(2), the third text.
         */
        public String getType() {
            return type;
        }
    }
}
