/*
 * A record scope with an int id, a title and an int question count; ints missing from the reply
 * read 0.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 做题记录的一个范围：its id, title and how many questions it holds.
 */
public class QuestionHistoryCountBean {
    private int id;
    private String title;
    private int count;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
