/*
 * Holds a nested record as plain mutable data: a uid string plus a ContentsBean that groups a list
 * of ChaptersBean items and a list of PackagesBean items. No method computes or checks anything.
 * Each getter returns the stored reference and each setter replaces it, so null, empty or
 * duplicate entries pass through unchanged. A new object has null references and zero ints until
 * its setters run, so readers must guard against null contents and null lists.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class ShopCarDelData {
    /**
     * Null until setContents is called. getContents hands back this same object, so a caller that
     * edits it changes this holder's state directly.
     */
    private ContentsBean contents;
    private String uid;

    public ContentsBean getContents() {
        return contents;
    }

    public String getUid() {
        return uid;
    }

    public void setContents(ContentsBean contents) {
        this.contents = contents;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public static class ContentsBean {
        /**
         * Both lists are stored and returned by reference without a copy. Adding to or clearing a
         * list obtained from getChapters or getPackages therefore changes this bean as well.
         */
        private List<ChaptersBean> chapters;
        private List<PackagesBean> packages;

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public List<PackagesBean> getPackages() {
            return packages;
        }

        public void setChapters(List<ChaptersBean> chapters) {
            this.chapters = chapters;
        }

        public void setPackages(List<PackagesBean> packages) {
            this.packages = packages;
        }

        /**
         * Item in the chapters list. Several fields share names with PackagesBean but differ in
         * type: here price, yprice, q_num and videos are all strings, while in PackagesBean only
         * price is a string. Values can't move between the two classes without a parse or
         * conversion.
         */
        public static class ChaptersBean {
            private String id;
            private String name;
            private String price;
            private String yprice;
            private String total_videos;
            private String sid;
            private String videos;
            /**
             * Stored as an int and 0 when never set. The class gives no meaning to particular
             * values and accepts any int.
             */
            private int is_package;
            private String q_num;
            private int qty;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getYprice() {
                return yprice;
            }

            public String getTotal_videos() {
                return total_videos;
            }

            public String getSid() {
                return sid;
            }

            public String getVideos() {
                return videos;
            }

            public int getIs_package() {
                return is_package;
            }

            public String getQ_num() {
                return q_num;
            }

            public int getQty() {
                return qty;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setYprice(String yprice) {
                this.yprice = yprice;
            }

            public void setTotal_videos(String total_videos) {
                this.total_videos = total_videos;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setVideos(String videos) {
                this.videos = videos;
            }

            public void setIs_package(int is_package) {
                this.is_package = is_package;
            }

            public void setQ_num(String q_num) {
                this.q_num = q_num;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }
        }

        /**
         * Item in the packages list. Unlike ChaptersBean it carries expire_day and has no sid or
         * total_videos field.
         */
        public static class PackagesBean {
            /**
             * The int fields here, such as expire_day, qty and yprice, default to 0 when unset. A
             * stored zero therefore can't be told apart from a value that was never supplied.
             */
            private int expire_day;
            private String id;
            private String name;
            private int is_package;
            private String price;
            private int q_num;
            private int videos;
            private int yprice;
            private int qty;

            public int getExpire_day() {
                return expire_day;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getIs_package() {
                return is_package;
            }

            public String getPrice() {
                return price;
            }

            public int getQ_num() {
                return q_num;
            }

            public int getVideos() {
                return videos;
            }

            public int getYprice() {
                return yprice;
            }

            public int getQty() {
                return qty;
            }

            public void setExpire_day(int expire_day) {
                this.expire_day = expire_day;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIs_package(int is_package) {
                this.is_package = is_package;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setQ_num(int q_num) {
                this.q_num = q_num;
            }

            public void setVideos(int videos) {
                this.videos = videos;
            }

            public void setYprice(int yprice) {
                this.yprice = yprice;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }
        }
    }
}
