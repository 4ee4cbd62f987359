/*
 * Every field is a string, flags and ids included, so checks against "0" and "1" are string
 * comparisons and a missing field is null rather than 0.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 我的任务。credits "0" means the award is coins; complete "1" is done and get_ids "0" is claimed,
 * any other get_ids being the id to claim it with.
 */
public class TaskListBean {
    private String title;
    private String credits;
    private String coins;
    private String complete;
    private String get_ids;

    public String getTitle() {
        return title;
    }

    public String getCredits() {
        return credits;
    }

    public String getCoins() {
        return coins;
    }

    public String getComplete() {
        return complete;
    }

    public String getGet_ids() {
        return get_ids;
    }
}
