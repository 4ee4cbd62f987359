/*
 * Read-only: no constructor or setter assigns the fields, so they hold only what is filled in from
 * the reply. A missing int stays 0, which reads as a wrong answer with no level-up and no
 * completion, and a missing correct_rate stays null.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 提交答案的结果。istrue is above 0 for a right answer; level_up and complete are 1 when the answer
 * raised the level or finished the exercise; multiple is the credit multiplier.
 */
public class SubmitAnswerData {
    private int istrue;
    private int credits;
    private int multiple;
    private int level_up;
    private int complete;
    private String correct_rate;

    public int getIstrue() {
        return istrue;
    }

    public int getCredits() {
        return credits;
    }

    public int getMultiple() {
        return multiple;
    }

    public int getLevel_up() {
        return level_up;
    }

    public int getComplete() {
        return complete;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }
}
