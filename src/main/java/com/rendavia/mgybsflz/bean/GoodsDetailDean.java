/*
 * Gson-filled detail; because price is a string, summing or comparing credits means parsing it
 * first, so "300" becomes 300.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 积分商品详情。price is a whole number of credits in a string; favorite is 1 when favoured.
 */
public class GoodsDetailDean {
    private String title;
    private String price;
    private String image;
    private int favorite;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public int getFavorite() {
        return favorite;
    }
}
