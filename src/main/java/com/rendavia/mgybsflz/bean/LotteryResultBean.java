/*
 * Wraps a single drawn prize. When the reply has no lots object, getLots returns null, so check it
 * before reading the id or name.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 抽奖结果：the prize drawn. Its id picks the wheel sector; the name "谢谢参与" means no prize.
 */
public class LotteryResultBean {
    private LotsBean lots;

    public LotsBean getLots() {
        return lots;
    }

    public static class LotsBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
