/*
 * Holds two independent lists: structured chapter records and plain keyword strings. Each stays
 * null until set and is stored by reference without copying.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class HotSearchBean {

    private List<HotChaptersBean> hot_chapters;
    /**
     * Plain strings with no wrapper objects. Order and duplicates are exactly as passed to the
     * setter, because the list is neither copied nor filtered.
     */
    private List<String> hot_keywords;

    public List<HotChaptersBean> getHot_chapters() {
        return hot_chapters;
    }

    public List<String> getHot_keywords() {
        return hot_keywords;
    }

    public void setHot_chapters(List<HotChaptersBean> hot_chapters) {
        this.hot_chapters = hot_chapters;
    }

    public void setHot_keywords(List<String> hot_keywords) {
        this.hot_keywords = hot_keywords;
    }

    /**
     * A flat record of six strings, price included, so any arithmetic needs parsing at the caller.
     * sname and sid are separate fields that nothing keeps in step.
     */
    public static class HotChaptersBean {

        private String id;
        private String sid;
        private String sname;
        private String price;
        private String videos;
        private String q_num;

        public String getId() {
            return id;
        }

        public String getSid() {
            return sid;
        }

        public String getSname() {
            return sname;
        }

        public String getPrice() {
            return price;
        }

        public String getVideos() {
            return videos;
        }

        public String getQ_num() {
            return q_num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public void setQ_num(String q_num) {
            this.q_num = q_num;
        }
    }
}
