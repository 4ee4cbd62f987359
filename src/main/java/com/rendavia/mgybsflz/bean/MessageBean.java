/*
 * Holds a list of ad entries, a list of order messages and a selection flag. The outer flag is a
 * boxed Boolean that starts true, while each OrderMessageBean has its own primitive checked field
 * that starts false. The two selection states therefore begin opposite, and nothing in this file
 * keeps them in sync. Both lists are stored by reference and stay null until set.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class MessageBean {

    private List<AdsBean> ads;
    private List<OrderMessageBean> order_message;
    /**
     * Starts true, and because it is boxed, setChecked(null) is accepted. A later unboxing such as
     * if (bean.getChecked()) would then throw NullPointerException.
     */
    private Boolean isChecked = true;



    public List<AdsBean> getAds() {
        return ads;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public List<OrderMessageBean> getOrder_message() {
        return order_message;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    /**
     * Writes straight to the field with no null check.
     */
    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public void setOrder_message(List<OrderMessageBean> order_message) {
        this.order_message = order_message;
    }

    /**
     * A separate type from HostDataBean.AdsBean. It has twelve of that class's fields and lacks
     * sid and user_device, so an object of one cannot be passed where the other is expected.
     */
    public static class AdsBean {

        private String id;
        private String title;
        private String img;
        private String linkurl;
        /**
         * Kept as text, so "10" sorts before "9" unless the caller parses it first.
         */
        private String order;
        /**
         * Typed Object and unchecked. Callers must test the runtime type before casting, or risk
         * ClassCastException.
         */
        private Object create_time;
        private String update_time;
        private String start_time;
        private String end_time;
        private String status;
        private String type;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getOrder() {
            return order;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Every field except checked is private and reached only through accessors. checked is public
     * and also has accessors, so code can flip it directly without going through setChecked.
     */
    public static class OrderMessageBean {

        private String dateline;
        private String id;
        /**
         * Stored as text. Nothing here converts it to a boolean, so any test on it is a string
         * comparison made by the caller.
         */
        private String isdel;
        private String message;
        private String relatedid;
        private String smid;
        private String status;
        private String tid;
        private String type;
        private String uid;
        /**
         * Typed Object, so it can hold any assigned value, including null. A type check is needed
         * before casting.
         */
        private Object viewtime;
        /**
         * Reads false on every new instance until it is set, either through setChecked or by
         * direct assignment.
         */
        public boolean checked;


        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
        public String getDateline() {
            return dateline;
        }

        public String getId() {
            return id;
        }

        public String getIsdel() {
            return isdel;
        }

        public String getMessage() {
            return message;
        }

        public String getRelatedid() {
            return relatedid;
        }

        public String getSmid() {
            return smid;
        }

        public String getStatus() {
            return status;
        }

        public String getTid() {
            return tid;
        }

        public String getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public Object getViewtime() {
            return viewtime;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRelatedid(String relatedid) {
            this.relatedid = relatedid;
        }

        public void setSmid(String smid) {
            this.smid = smid;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setViewtime(Object viewtime) {
            this.viewtime = viewtime;
        }
    }
}
