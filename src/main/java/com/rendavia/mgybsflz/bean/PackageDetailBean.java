/*
 * Holds a package's detail page: title, text and images, content counts, two prices, cart and
 * purchase flags, and its courses. Unlike PackageBean, both prices here are strings.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 套餐详情。in_cart and is_buy are 1 for yes; desc_img is the long picture shown instead of the
 * text when it is an image url.
 */
public class PackageDetailBean {
    private String title;
    private String desc;
    private String img;
    private String desc_img;
    private int course_num;
    private int video_num;
    private int question_num;
    private String price;
    private String yprice;
    /**
     * The flags are ints, so a reply without them reads 0 for both: not in the cart and not
     * bought.
     */
    private int in_cart;
    private int is_buy;
    /**
     * This is null, not empty, when the reply omits it, so check for null before iterating.
     */
    private List<CoursesBean> courses;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getDesc_img() {
        return desc_img;
    }

    public int getCourse_num() {
        return course_num;
    }

    public int getVideo_num() {
        return video_num;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public String getPrice() {
        return price;
    }

    public String getYprice() {
        return yprice;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    /**
     * A course of the package; id is the course id VideoDetailActivity opens as "cid".
     */
    public static class CoursesBean {
        private String id;
        private String title;
        private String pic_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
