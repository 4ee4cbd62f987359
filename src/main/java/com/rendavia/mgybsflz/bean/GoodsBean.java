/*
 * Gson-filled holder with one image link, which is null when the key is absent.
 */
package com.rendavia.mgybsflz.bean;

/**
 * Ai 测评页展示的商品图片
 */
public class GoodsBean {
    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }
}
