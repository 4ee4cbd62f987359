/*
 * Gson-filled holder; the id is an int that reads as 0 when absent, while the price stays the
 * server's string.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 课程详情页推荐的优惠套餐
 */
public class DetailRecommendBean {
    private int id;
    private String price;
    private String img;
    private String description;

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }
}
