/*
 * Task row for the super-coin list: title, description and coins come from the reply, while the
 * setters for title, complete, get_ids and level let the client build header rows and change a row
 * after it is claimed.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 超级币任务。level (1 header, 2 task) is set by the client; complete is 1 when done, get_ids is
 * the id to claim the award with (0 once claimed), jump tells where the task's button leads.
 */
public class SuperCoinTaskBean {
    private String title;
    private String description;
    private String coins;
    private int complete;
    private int get_ids;
    private int jump;
    /**
     * Stays 0 until setLevel is called, and 0 is neither a header (1) nor a task (2).
     */
    private int level;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoins() {
        return coins;
    }

    public int getComplete() {
        return complete;
    }

    public int getGet_ids() {
        return get_ids;
    }

    public int getJump() {
        return jump;
    }

    public int getLevel() {
        return level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    /**
     * Writing 0 here marks the row as claimed, with the same meaning as a 0 from the reply.
     */
    public void setGet_ids(int get_ids) {
        this.get_ids = get_ids;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
