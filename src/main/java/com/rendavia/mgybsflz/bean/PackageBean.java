/*
 * A package card holds the title, image, course, video and question counts, expiry, two prices and
 * a buyer count, all read-only. price is a string but yprice is an int, so displaying both needs
 * one conversion, for example String.valueOf(199).
 */
package com.rendavia.mgybsflz.bean;

/**
 * 更多套餐列表的一个套餐卡片。The id is a string because PackageDetailActivity reads "sid" with
 * getString.
 */
public class PackageBean {
    private String id;
    private String title;
    private String img2;
    private int course_num;
    private int video_num;
    private int question_num;
    private String expiry_date;
    private String price;
    private int yprice;
    private String buyer_num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg2() {
        return img2;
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

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getPrice() {
        return price;
    }

    public int getYprice() {
        return yprice;
    }

    public String getBuyer_num() {
        return buyer_num;
    }
}
