/*
 * Holds one task entry as mutable fields with no logic: text such as title and description, coins
 * and credits as strings, and int fields such as jump, complete, level, expandFlag and indexFlag.
 * Ints default to 0, strings to null and canExpand to false until set. No setter validates its
 * input.
 */
package com.rendavia.mgybsflz.bean;

public class StandardTaskBean {


    private String description;
    private String coins;
    private String credits;
    private String type;
    private String id;
    private String title;
    private int jump;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are accepted and returned as
     * stored.
     */
    private int complete;
    private int get_ids;
    private int level;
    private int expandFlag;
    private int indexFlag;
    /**
     * Read through both getCanExpand and isCanExpand, which return this same field, so either
     * accessor reflects the last setCanExpand call.
     */
    private boolean canExpand;

    public boolean getCanExpand() {
        return canExpand;
    }

    public String getCoins() {
        return coins;
    }

    public int getComplete() {
        return complete;
    }

    public String getCredits() {
        return credits;
    }

    public String getDescription() {
        return description;
    }

    public int getExpandFlag() {
        return expandFlag;
    }

    public int getGet_ids() {
        return get_ids;
    }

    public String getId() {
        return id;
    }

    public int getIndexFlag() {
        return indexFlag;
    }

    public int getJump() {
        return jump;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isCanExpand() {
        return canExpand;
    }

    public void setCanExpand(boolean canExpand) {
        this.canExpand = canExpand;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpandFlag(int expandFlag) {
        this.expandFlag = expandFlag;
    }

    public void setGet_ids(int get_ids) {
        this.get_ids = get_ids;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndexFlag(int indexFlag) {
        this.indexFlag = indexFlag;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
