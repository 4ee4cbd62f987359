/*
 * Groups an overall AmountBean with a map of ModulesBean entries keyed by String; both nested
 * types are plain holders whose setters store values as given. The outer getters return the stored
 * references themselves, so changes made through them show up in this object.
 */
package com.rendavia.mgybsflz.bean;

import java.util.Map;

public class VideoLearnInfoBean {

    private AmountBean amount;
    /**
     * The map key is separate from each ModulesBean's own id field, and nothing here keeps the two
     * in step.
     */
    private Map<String, ModulesBean> modules;

    public AmountBean getAmount() {
        return amount;
    }

    /**
     * Returns the same Map instance that was set, or null if none was; iteration order depends on
     * the Map implementation supplied.
     */
    public Map<String, ModulesBean> getModules() {
        return modules;
    }

    public void setAmount(AmountBean amount) {
        this.amount = amount;
    }

    public void setModules(Map<String, ModulesBean> modules) {
        this.modules = modules;
    }

    public static class AmountBean {

        /**
         * total is a String while complete and un are ints, so checking total "12" against
         * complete 5 needs Integer.parseInt on total first.
         */
        private String total;
        private int complete;
        private int un;
        private double beat;

        public String getTotal() {
            return total;
        }

        public int getComplete() {
            return complete;
        }

        public int getUn() {
            return un;
        }

        public double getBeat() {
            return beat;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setComplete(int complete) {
            this.complete = complete;
        }

        public void setUn(int un) {
            this.un = un;
        }

        public void setBeat(double beat) {
            this.beat = beat;
        }
    }

    /**
     * Primitive fields default to 0, and times to 0.0f, when never set, so a zero cannot be told
     * apart from an absent value.
     */
    public static class ModulesBean {

        private String id;
        private String name;
        private int buy;
        private int videos;
        private int looked;
        private float times;
        private String percent;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getBuy() {
            return buy;
        }

        public int getVideos() {
            return videos;
        }

        public int getLooked() {
            return looked;
        }

        public float getTimes() {
            return times;
        }

        public String getPercent() {
            return percent;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBuy(int buy) {
            this.buy = buy;
        }

        public void setVideos(int videos) {
            this.videos = videos;
        }

        public void setLooked(int looked) {
            this.looked = looked;
        }

        public void setTimes(float times) {
            this.times = times;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }
}
