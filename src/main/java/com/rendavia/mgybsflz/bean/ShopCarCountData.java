/*
 * Holds one int count; a reply without it reads as 0 items.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 购物车里的商品数量。
 */
public class ShopCarCountData {
    private int count;

    public int getCount() {
        return count;
    }
}
