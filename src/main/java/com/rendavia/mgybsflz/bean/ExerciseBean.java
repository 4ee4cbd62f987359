/*
 * Gson fills this from one exercise reply: the current question, the credit progress and the
 * position. The int fields read as 0 when their keys are missing. Only answered_credits has a
 * setter, so the earned credits can be updated in place on the held object.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 视频习题：one question, the credits earned so far and the place in the exercise.
 */
public class ExerciseBean {
    private QuestionBean question;
    private int answered_credits;
    private int total_credits;
    /**
     * Kept as the server's text rather than as a number.
     */
    private String correct_rate;
    private int current;
    private int total;

    public QuestionBean getQuestion() {
        return question;
    }

    public int getAnswered_credits() {
        return answered_credits;
    }

    public int getTotal_credits() {
        return total_credits;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public void setAnswered_credits(int answered_credits) {
        this.answered_credits = answered_credits;
    }

    /**
     * hard is one of the labels in R.array.arrExerciseHard.
     */
    public static class QuestionBean {
        private int id;
        private String hard;
        private String question;
        private OptionsBean options;
        private String description;
        private String answer;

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

        public static class OptionsBean {
            /**
             * Fields A to D are read from JSON keys of the same names; Gson maps keys by field
             * name, so renaming these fields would stop them from being filled.
             */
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
}
