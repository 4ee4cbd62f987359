/*
 * Gson-filled; is_done is read as an int and reads as 0 when the key is missing, while the other
 * three stay strings as the server sends them.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 当天每日一练的完成情况。counts, credits and rank are numeric strings.
 */
public class ExerciseOnceDayData {
    private int is_done;
    private String counts;
    private String credits;
    private String rank;

    public int getIs_done() {
        return is_done;
    }

    public String getCounts() {
        return counts;
    }

    public String getCredits() {
        return credits;
    }

    public String getRank() {
        return rank;
    }
}
