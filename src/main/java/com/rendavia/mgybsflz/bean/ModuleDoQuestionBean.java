/*
 * Carries answer statistics in the shape of the sample in the class comment: an overall tally in
 * AmountBean and a list of per-group counts in ChartBean. The fields are private and pass through
 * plain getters and setters. Nothing is computed or validated here, so totals and right and wrong
 * counts are whatever the source supplied. Until setChart is called the list is null rather than
 * empty.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class ModuleDoQuestionBean {

    /**
     * amount : {"total":2244,"right":7,"wrong":0,"beat":21.05}
     * chart : [{"group":"001","total":"715"},{"group":"002","total":"81"},{"group":"003","total":"10"},{"group":"004","total":"7"},{"group":"005","total":"4"},{"group":"006","total":"4"},{"group":"007","total":"5"},{"group":"008","total":"3"},{"group":"009","total":"3"},{"group":"010","total":"3"},{"group":"012","total":"3"},{"group":"013","total":"3"},{"group":"014","total":"3"},{"group":"015","total":"5"},{"group":"016","total":"4"},{"group":"017","total":"4"},{"group":"018","total":"3"},{"group":"019","total":"5"},{"group":"020","total":"3"},{"group":"021","total":"20"},{"group":"growth_chart_015","total":"4"},{"group":"growth_chart_016","total":"4"},{"group":"growth_chart_017","total":"4"},{"group":"growth_chart_018","total":"3"},{"group":"growth_chart_019","total":"5"},{"group":"growth_chart_020","total":"3"},{"group":"growth_chart_021","total":"20"},{"group":"growth_chart_022","total":"17"},{"group":"growth_chart_023","total":"17"},{"group":"growth_chart_024","total":"15"},{"group":"growth_chart_025","total":"15"},{"group":"growth_chart_026","total":"19"},{"group":"growth_chart_027","total":"19"},{"group":"growth_chart_028","total":"19"},{"group":"growth_chart_029","total":"13"},{"group":"growth_chart_030","total":"10"},{"group":"growth_chart_031","total":"10"},{"group":"growth_chart_032","total":"13"},{"group":"growth_chart_033","total":"13"},{"group":"growth_chart_034","total":"10"},{"group":"growth_chart_035","total":"13"},{"group":"growth_chart_036","total":"10"},{"group":"growth_chart_037","total":"921"},{"group":"growth_chart_038","total":"453"},{"group":"growth_chart_039","total":"44"},{"group":"growth_chart_040","total":"40"},{"group":"growth_chart_041","total":"10"},{"group":"growth_chart_042","total":"50"},{"group":"growth_chart_043","total":"101"},{"group":"growth_chart_044","total":"15"},{"group":"growth_chart_045","total":"33"},{"group":"growth_chart_046","total":"18"},{"group":"growth_chart_047","total":"10"},{"group":"growth_chart_048","total":"9"},{"group":"growth_chart_049","total":"9"}]
     */

    private AmountBean amount;
    /**
     * Entries keep the order of the source. The sample mixes three-digit groups such as 001 with
     * prefixed ones such as growth_chart_015, and has no 011, so a position in the list is not a
     * group number.
     */
    private List<ChartBean> chart;

    public AmountBean getAmount() {
        return amount;
    }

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
     * Overall tally with whole-number counts and a decimal beat such as 21.05. In the sample,
     * right plus wrong is 7 against a total of 2244, so total is not the sum of the other two and
     * is not derived from them here.
     */
    public static class AmountBean {
        /**
         * total : 2244
         * right : 7
         * wrong : 0
         * beat : 21.05
         */

        private int total;
        private int right;
        private int wrong;
        private double beat;

        public int getTotal() {
            return total;
        }

        public int getRight() {
            return right;
        }

        public int getWrong() {
            return wrong;
        }

        public double getBeat() {
            return beat;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public void setWrong(int wrong) {
            this.wrong = wrong;
        }

        public void setBeat(double beat) {
            this.beat = beat;
        }
    }

    /**
     * One chart entry. Both group and total are Strings, so a count like "715" must be parsed by
     * the reader; Integer.parseInt throws NumberFormatException on non-numeric text.
     */
    public static class ChartBean {
        /**
         * group : 001
         * total : 715
         */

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
}
