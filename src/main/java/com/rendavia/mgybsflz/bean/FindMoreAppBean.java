/*
 * Gson-filled list of app entries, each with a title, a description, an image, a link and an
 * on_line flag kept as a string.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 发现更多应用
 */
public class FindMoreAppBean {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String title;
        private String desc;
        private String img;
        private String linkurl;
        private String on_line;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }

        /**
         * The flag stays a string; its values come from the server and are not interpreted here.
         */
        public String getOn_line() {
            return on_line;
        }
    }
}
