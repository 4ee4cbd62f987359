/*
 * A flat record of ten int counters, each with a plain getter and setter and nothing else. No
 * method adds, checks or links the counters, so every value, including total, is stored exactly as
 * set. In the sample in the class comment all ten are 0, which is also the Java default before any
 * setter runs.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 我的积分&购买课程记录
 */
public class MyCreditsBean {

    /**
     * dolottery : 0
     * exercises : 0
     * expend : 0
     * get : 0
     * lottery : 0
     * question : 0
     * redeem : 0
     * refund : 0
     * task : 0
     * total : 0
     */

    private int dolottery;
    private int exercises;
    private int expend;
    /**
     * The field is named get, which is why its accessors are getGet and setGet.
     */
    private int get;
    private int lottery;
    private int question;
    private int redeem;
    private int refund;
    private int task;
    /**
     * Stored as given; no method sums the other nine counters into it, so keeping it consistent
     * with them is up to whoever sets it.
     */
    private int total;

    public int getDolottery() {
        return dolottery;
    }

    public int getExercises() {
        return exercises;
    }

    public int getExpend() {
        return expend;
    }

    public int getGet() {
        return get;
    }

    public int getLottery() {
        return lottery;
    }

    public int getQuestion() {
        return question;
    }

    public int getRedeem() {
        return redeem;
    }

    public int getRefund() {
        return refund;
    }

    public int getTask() {
        return task;
    }

    public int getTotal() {
        return total;
    }

    public void setDolottery(int dolottery) {
        this.dolottery = dolottery;
    }

    public void setExercises(int exercises) {
        this.exercises = exercises;
    }

    public void setExpend(int expend) {
        this.expend = expend;
    }

    public void setGet(int get) {
        this.get = get;
    }

    public void setLottery(int lottery) {
        this.lottery = lottery;
    }

    public void setQuestion(int question) {
        this.question = question;
    }

    public void setRedeem(int redeem) {
        this.redeem = redeem;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public void setTask(int task) {
        this.task = task;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
