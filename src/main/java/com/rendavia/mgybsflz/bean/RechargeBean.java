/*
 * Holds one int balance; a reply without it reads as 0 coins.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 钱包：the user's balance in coins.
 */
public class RechargeBean {
    private int coins;

    public int getCoins() {
        return coins;
    }
}
