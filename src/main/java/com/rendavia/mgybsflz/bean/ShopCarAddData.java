/*
 * Holds one int flag; a reply without it reads 0, meaning the item was not already there.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 加入购物车的结果：exist is 1 when the item was already in the cart.
 */
public class ShopCarAddData {
    private int exist;

    public int getExist() {
        return exist;
    }
}
