/*
 * Carries per-module answer statistics: an overall AmountBean plus a map of ModulesBean entries
 * keyed by module id. Values pass straight through the setters and getters with no conversion, so
 * each module's percentage keeps the text form the source gave it. Until setModules is called the
 * map is null.
 */
package com.rendavia.mgybsflz.bean;

import java.util.Map;

public class ModuleQuestionInfoBean {

    /**
     * amount : {"count":100,"right":1,"wrong":0,"beat":15.79}
     * modules : {"1":{"id":"1","name":"发展心理学","count":37,"right":1,"wrong":0,"timelen":0,"percent":"64.91%","right_percent":100},"2":{"id":"2","name":"教育心理学","count":21,"right":0,"wrong":0,"timelen":0,"percent":"21.05%","right_percent":0},"3":{"id":"3","name":"普通心理学","count":9,"right":0,"wrong":0,"timelen":0,"percent":"15.79","right_percent":0},"4":{"id":"4","name":"教育学","count":11,"right":0,"wrong":0,"timelen":0,"percent":"17.54%","right_percent":0},"5":{"id":"5","name":"职业道德","count":3,"right":0,"wrong":0,"timelen":0,"percent":"15.79%","right_percent":0},"6":{"id":"6","name":"法律法规","count":4,"right":0,"wrong":0,"timelen":0,"percent":"5.26%","right_percent":0},"7":{"id":"7","name":"中学语文","count":14,"right":0,"wrong":0,"timelen":0,"percent":"31.58%","right_percent":0},"8":{"id":"8","name":"中学数学","count":34,"right":0,"wrong":0,"timelen":0,"percent":"31.58%","right_percent":0},"9":{"id":"9","name":"历史学科知识","count":3,"right":0,"wrong":0,"timelen":0,"percent":"5.26%","right_percent":0},"10":{"id":"10","name":"物理化学","count":0,"right":0,"wrong":0,"timelen":0,"percent":"","right_percent":0},"11":{"id":"11","name":"生物地理","count":0,"right":0,"wrong":0,"timelen":0,"percent":"","right_percent":0},"12":{"id":"12","name":"英语教育","count":0,"right":0,"wrong":0,"timelen":0,"percent":"","right_percent":0},"13":{"id":"13","name":"小学语文","count":0,"right":0,"wrong":0,"timelen":0,"percent":"","right_percent":0},"14":{"id":"14","name":"小学数学","count":0,"right":0,"wrong":0,"timelen":0,"percent":"","right_percent":0}}
     */

    private AmountBean amount;
    /**
     * Keys are module ids as Strings ("1" to "14" in the sample) and repeat each entry's id field.
     * As text "10" sorts before "2", so a caller wanting numeric order must convert the keys
     * before sorting.
     */
    private Map<String,ModulesBean> modules;

    public AmountBean getAmount() {
        return amount;
    }

    public Map<String, ModulesBean> getModules() {
        return modules;
    }

    public void setAmount(AmountBean amount) {
        this.amount = amount;
    }

    public void setModules(Map<String,ModulesBean> modules) {
        this.modules = modules;
    }

    /**
     * Same shape as the tally in ModuleDoQuestionBean except that the total is named count. In the
     * sample count is 100 with 1 right and 0 wrong, so the remainder is not held in a field of its
     * own.
     */
    public static class AmountBean {
        /**
         * count : 100
         * right : 1
         * wrong : 0
         * beat : 15.79
         */

        private int count;
        private int right;
        private int wrong;
        private double beat;

        public int getCount() {
            return count;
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

        public void setCount(int count) {
            this.count = count;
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
     * Statistics for one module; its id repeats the map key under which the entry is stored.
     */
    public static class ModulesBean {
        /**
         * id : 1
         * name : 发展心理学
         * count : 37
         * right : 1
         * wrong : 0
         * timelen : 0
         * percent : 64.91%
         * right_percent : 100
         */

        private String id;
        private String name;
        private int count;
        private int right;
        private int wrong;
        /**
         * A float, although the sample value is 0; this class records no unit for it.
         */
        private float timelen;
        /**
         * Kept as text because the sample values differ in form: most end in % ("64.91%"), one
         * lacks it ("15.79"), and modules with a count of 0 hold an empty string. Any parse must
         * strip the sign and handle the empty case.
         */
        private String percent;
        /**
         * Unlike percent this is a plain int. In the sample module 1 has 1 right and 0 wrong and
         * shows 100; modules with nothing right show 0.
         */
        private int right_percent;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public int getRight() {
            return right;
        }

        public int getWrong() {
            return wrong;
        }

        public float getTimelen() {
            return timelen;
        }

        public String getPercent() {
            return percent;
        }

        public int getRight_percent() {
            return right_percent;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public void setWrong(int wrong) {
            this.wrong = wrong;
        }

        public void setTimelen(float timelen) {
            this.timelen = timelen;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public void setRight_percent(int right_percent) {
            this.right_percent = right_percent;
        }
    }
}
