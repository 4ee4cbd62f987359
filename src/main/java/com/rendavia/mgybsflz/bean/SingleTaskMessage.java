/*
 * Carries a coins value and a credits value as strings. Nothing parses them, so any text,
 * including null, is kept as given.
 */
package com.rendavia.mgybsflz.bean;

public class SingleTaskMessage {
    private String coins;
    private String credits;

    public String getCoins() {
        return coins;
    }

    public String getCredits() {
        return credits;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }
}
