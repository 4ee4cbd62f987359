/*
 * RankBean itself holds no fields. Its one nested type carries the user's overall and weekly beat,
 * credits and rank.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 排行榜。Only the user's own entry, MyBean, is named by the code (ShareActivity's rank card).
 */
public class RankBean {

    /**
     * beat is the percentage of users beaten; the week_ values are for the current week.
     */
    public static class MyBean {
        /**
         * The beat values are doubles, so 85.5 stays 85.5; nothing here rounds or formats it.
         */
        private double beat;
        private int credits;
        private int rank;
        private double week_beat;
        private int week_credits;
        private int week_rank;

        public double getBeat() {
            return beat;
        }

        public int getCredits() {
            return credits;
        }

        public int getRank() {
            return rank;
        }

        public double getWeek_beat() {
            return week_beat;
        }

        public int getWeek_credits() {
            return week_credits;
        }

        public int getWeek_rank() {
            return week_rank;
        }
    }
}
