/*
 * Pairs one totals object with a list of ChartBean points, each a group label and a total kept as
 * String.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class VideoWatchTimeBean {

    private AmountBean amount;
    private List<ChartBean> chart;

    public AmountBean getAmount() {
        return amount;
    }

    /**
     * Returns the list as stored; null when never set.
     */
    public List<ChartBean> getChart() {
        return chart;
    }

    public void setAmount(AmountBean amount) {
        this.amount = amount;
    }

    public void setChart(List<ChartBean> chart) {
        this.chart = chart;
    }

    /**
     * Both fields are Strings; plotting the totals needs each parsed, e.g. "30" to 30.
     */
    public static class ChartBean {

        private String group;
        private String total;

        public String getGroup() {
            return group;
        }

        public String getTotal() {
            return total;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * Same fields as VideoLearnInfoBean.AmountBean but a separate class, so an instance of one
     * cannot be assigned to the other, and a field added to one does not appear in the other.
     */
    public static class AmountBean {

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
}
