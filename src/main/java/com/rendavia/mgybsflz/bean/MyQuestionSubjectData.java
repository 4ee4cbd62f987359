/*
 * Describes one subject entry: an int id and count, a subject title and two image strings, all
 * behind plain accessors with Java's default 0 and null until set.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 答题科目学习情况
 */
public class MyQuestionSubjectData {
    private int counts;
    private int id;
    /**
     * Two image fields sit side by side; nothing here chooses between img2x and img3x, so the
     * caller picks one.
     */
    private String img2x;
    private String img3x;
    private String subject;

    public int getCounts() {
        return counts;
    }

    public int getId() {
        return id;
    }

    public String getImg2x() {
        return img2x;
    }

    public String getImg3x() {
        return img3x;
    }

    public String getSubject() {
        return subject;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg2x(String img2x) {
        this.img2x = img2x;
    }

    public void setImg3x(String img3x) {
        this.img3x = img3x;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
