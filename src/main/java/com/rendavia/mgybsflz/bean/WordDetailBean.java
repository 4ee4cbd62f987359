/*
 * Combines one CourseBean, one WordBean and a list of CourseRelsBean entries, each a static nested
 * holder with plain getters and setters that assign and return values unchanged. The nested types
 * repeat similar fields with differing Java types, such as price as a String in CourseBean but an
 * int in WordBean, so values moved between them need conversion. Getters return stored references,
 * so callers share the same objects rather than copies.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class WordDetailBean {

    private CourseBean course;
    private WordBean word;
    /**
     * Null until set; nothing here substitutes an empty list, so callers iterate only after a null
     * check.
     */
    private List<CourseRelsBean> course_rels;

    public CourseBean getCourse() {
        return course;
    }

    public WordBean getWord() {
        return word;
    }

    public List<CourseRelsBean> getCourse_rels() {
        return course_rels;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public void setWord(WordBean word) {
        this.word = word;
    }

    public void setCourse_rels(List<CourseRelsBean> course_rels) {
        this.course_rels = course_rels;
    }

    /**
     * is_buy and buyers are ints here and read as 0 when never set, whereas buyers in
     * CourseRelsBean is a String.
     */
    public static class CourseBean {

        private String id;
        private int is_buy;
        private String title;
        private String pic_url;
        private String videos;
        /**
         * price and yprice are Strings; comparing them as numbers needs parsing, e.g.
         * Double.parseDouble("19.9"), since as text "9" sorts after "19.9".
         */
        private String price;
        private String yprice;
        private String mid;
        private int buyers;

        public String getId() {
            return id;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getVideos() {
            return videos;
        }

        public String getPrice() {
            return price;
        }

        public String getYprice() {
            return yprice;
        }

        public String getMid() {
            return mid;
        }

        public int getBuyers() {
            return buyers;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setYprice(String yprice) {
            this.yprice = yprice;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setBuyers(int buyers) {
            this.buyers = buyers;
        }
    }

    /**
     * Its price is an int, so it can be compared directly, and it carries img where the course
     * types carry pic_url.
     */
    public static class WordBean {

        private String id;
        private int is_buy;
        private String title;
        private String img;
        private int price;
        private String pl_id;
        /**
         * Kept as text and returned unchanged; no date parsing or formatting happens in this
         * class.
         */
        private String expire_date_txt;

        public String getId() {
            return id;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public int getPrice() {
            return price;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getExpire_date_txt() {
            return expire_date_txt;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setPl_id(String pl_id) {
            this.pl_id = pl_id;
        }

        public void setExpire_date_txt(String expire_date_txt) {
            this.expire_date_txt = expire_date_txt;
        }
    }

    /**
     * Same field names as CourseBean minus is_buy, but every field is a String, buyers included,
     * so copying from a CourseBean means converting its int buyers to text.
     */
    public static class CourseRelsBean {

        private String id;
        private String title;
        private String pic_url;
        private String videos;
        private String price;
        private String yprice;
        private String mid;
        private String buyers;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getVideos() {
            return videos;
        }

        public String getPrice() {
            return price;
        }

        public String getYprice() {
            return yprice;
        }

        public String getMid() {
            return mid;
        }

        public String getBuyers() {
            return buyers;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setYprice(String yprice) {
            this.yprice = yprice;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setBuyers(String buyers) {
            this.buyers = buyers;
        }
    }

    /**
     * Unlike the other nested types, its id is an int while price stays a String; img, img2 and
     * desc_img are three separate values with no link between them.
     */
    public static class PackageBean {

        private int id;
        private String title;
        private String img;
        private String img2;
        private int is_buy;
        /**
         * Named differently from WordBean's expire_date_txt, and neither is parsed here.
         */
        private String expiry_date;
        private String desc_img;
        private String price;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getImg2() {
            return img2;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public String getExpiry_date() {
            return expiry_date;
        }

        public String getDesc_img() {
            return desc_img;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Assigns without checks, so a negative or zero id is stored as given.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public void setExpiry_date(String expiry_date) {
            this.expiry_date = expiry_date;
        }

        public void setDesc_img(String desc_img) {
            this.desc_img = desc_img;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
