/*
 * Holds a cart listing as plain mutable data: a uid and a ContentsBean whose chapters and packages
 * lists both use the same ChaptersBean element type. ChaptersBean has only a fourteen-argument
 * constructor, so each item is built with all those values supplied at once, while its mprice and
 * y_mprice fields stay null until their setters run. Getters and setters only read and replace
 * fields; no totals, validation or copying happen.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class ShoppingCartBean {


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
        private List<ChaptersBean> chapters;
        /**
         * Declared with ChaptersBean rather than a separate package type, so one element class
         * describes both chapters and packages. is_package and expire_day are the fields that
         * could tell them apart, though nothing in this class reads them.
         */
        private List<ChaptersBean> packages;

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        /**
         * Returns the stored list itself, so edits made through it change this bean. It is null
         * until setPackages runs.
         */
        public List<ChaptersBean> getPackages() {
            return packages;
        }

        public void setChapters(List<ChaptersBean> chapters) {
            this.chapters = chapters;
        }

        public void setPackages(List<ChaptersBean> packages) {
            this.packages = packages;
        }

        /**
         * Because a constructor is declared, Java adds no no-argument constructor, so every new
         * instance must go through the fourteen-argument one.
         */
        public static class ChaptersBean {

            /**
             * mprice and y_mprice are not constructor parameters. They start as null and are
             * filled only by setMprice and setY_mprice.
             */
            private String mprice;
            private String y_mprice;
            private String total_videos;
            private String sname;
            private String id;
            private int qty;
            private String price;
            private String img;
            private String name;
            private int is_package;
            /**
             * An int here, whereas ShopCarDelData's chapter item keeps yprice as a string, so
             * moving the value between the two types needs a parse.
             */
            private int yprice;
            private String cids;
            /**
             * count and qty are separate ints, and nothing enforces any relation between them. Any
             * value, including negative ones, is stored as given.
             */
            private int count;
            private int videos;
            private int q_num;
            private int expire_day;

            /**
             * Arguments are positional and mix seven Strings with seven ints, so swapping two of
             * the same type, say videos and q_num, compiles and silently stores the wrong values.
             * Keep the call order matched to the assignments below. Example: passing is_package 1,
             * yprice 0, cids, count 3, videos 10, q_num 2, expire_day 30 stores exactly those
             * numbers, with mprice and y_mprice still null.
             */
            public ChaptersBean(String total_videos, String sname, String id, int qty, String price, String img, String name, int is_package, int yprice, String cids, int count, int videos, int q_num, int expire_day) {
                this.total_videos = total_videos;
                this.sname = sname;
                this.id = id;
                this.qty = qty;
                this.price = price;
                this.img = img;
                this.name = name;
                this.is_package = is_package;
                this.yprice = yprice;
                this.cids = cids;
                this.count = count;
                this.videos = videos;
                this.q_num = q_num;
                this.expire_day = expire_day;
            }

            public String getCids() {
                return cids;
            }

            public int getCount() {
                return count;
            }

            public int getExpire_day() {
                return expire_day;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getIs_package() {
                return is_package;
            }

            public String getMprice() {
                return mprice;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public int getQ_num() {
                return q_num;
            }

            public int getQty() {
                return qty;
            }

            public String getSname() {
                return sname;
            }

            public String getTotal_videos() {
                return total_videos;
            }

            public int getVideos() {
                return videos;
            }

            public String getY_mprice() {
                return y_mprice;
            }

            public int getYprice() {
                return yprice;
            }

            public void setCids(String cids) {
                this.cids = cids;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setExpire_day(int expire_day) {
                this.expire_day = expire_day;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIs_package(int is_package) {
                this.is_package = is_package;
            }

            public void setMprice(String mprice) {
                this.mprice = mprice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setQ_num(int q_num) {
                this.q_num = q_num;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public void setTotal_videos(String total_videos) {
                this.total_videos = total_videos;
            }

            public void setVideos(int videos) {
                this.videos = videos;
            }

            public void setY_mprice(String y_mprice) {
                this.y_mprice = y_mprice;
            }

            public void setYprice(int yprice) {
                this.yprice = yprice;
            }
        }
    }
}
