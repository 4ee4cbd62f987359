/*
 * One question: its difficulty, text, options A to D, explanation and correct answer, plus two
 * mutable fields for the user's own answer. Only isdo and choice have setters; everything else is
 * read-only.
 */
package com.rendavia.mgybsflz.bean;

import java.io.Serializable;

/**
 * 一道题。isdo and choice are the client's own record of the user's answer. Serializable because it
 * goes into fragment arguments and is cached with CacheUtils.putObject.
 */
public class QuestionBean implements Serializable {
    private int id;
    private String hard;
    private String question;
    private OptionsBean options;
    private String description;
    private String answer;
    /**
     * Defaults to false, so a freshly loaded question counts as unanswered until setIsdo(true) is
     * called.
     */
    private boolean isdo;
    private String choice;

    public int getId() {
        return id;
    }

    public String getHard() {
        return hard;
    }

    public String getQuestion() {
        return question;
    }

    public OptionsBean getOptions() {
        return options;
    }

    public String getDescription() {
        return description;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isdo() {
        return isdo;
    }

    public String getChoice() {
        return choice;
    }

    public void setIsdo(boolean isdo) {
        this.isdo = isdo;
    }

    /**
     * Stores any string as given, null included; the value is not checked against the option
     * letters or the answer.
     */
    public void setChoice(String choice) {
        this.choice = choice;
    }

    /**
     * Must be Serializable as well, since serializing a QuestionBean also writes this options
     * object.
     */
    public static class OptionsBean implements Serializable {
        private String A;
        private String B;
        private String C;
        private String D;

        public String getA() {
            return A;
        }

        public String getB() {
            return B;
        }

        public String getC() {
            return C;
        }

        public String getD() {
            return D;
        }
    }
}
