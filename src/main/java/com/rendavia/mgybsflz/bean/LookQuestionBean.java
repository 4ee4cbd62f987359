/*
 * Holds a count plus a list of question records, each with a fixed four-slot options object.
 * Nothing links count to the size of the list, so code that needs the number of loaded entries
 * should use questions.size() after a null check.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

public class LookQuestionBean {

    /**
     * Set independently of questions. For example, count can be 40 while the list holds 10
     * entries, and nothing here checks either way.
     */
    private int count;
    private List<QuestionsBean> questions;

    public int getCount() {
        return count;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    /**
     * Keeps the chosen answer and the correct answer in separate string fields. Comparing them,
     * for example with equals, is left to the caller, and nothing here marks a question right or
     * wrong.
     */
    public static class QuestionsBean {

        private String id;
        private String vid;
        private String title;
        private String time;
        private String description;
        private String question;
        /**
         * Null until setOptions is called, so readers must check it before calling getA through
         * getD.
         */
        private OptionsBean options;
        private String answer;
        private String true_answer;
        private String cid;
        /**
         * rights is a String while wrongs is an int. Adding them needs parsing first: "3" plus 2
         * gives 5 only after Integer.parseInt("3"), which throws on null.
         */
        private String rights;
        /**
         * An int, so it reads 0 when never set.
         */
        private int wrongs;

        public String getId() {
            return id;
        }

        public String getVid() {
            return vid;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getDescription() {
            return description;
        }

        public String getQuestion() {
            return question;
        }

        public OptionsBean getOptions() {
            return options;
        }

        public String getAnswer() {
            return answer;
        }

        public String getTrue_answer() {
            return true_answer;
        }

        public String getCid() {
            return cid;
        }

        public String getRights() {
            return rights;
        }

        public int getWrongs() {
            return wrongs;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setOptions(OptionsBean options) {
            this.options = options;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setTrue_answer(String true_answer) {
            this.true_answer = true_answer;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setRights(String rights) {
            this.rights = rights;
        }

        public void setWrongs(int wrongs) {
            this.wrongs = wrongs;
        }

        /**
         * Exactly four fixed slots, A through D. A question with more choices cannot be stored,
         * and unused slots simply stay null.
         */
        public static class OptionsBean {

            /**
             * The field names are single capital letters, matched one-to-one by getA through getD.
             * Renaming a field breaks any mapping that works by field name.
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

            public void setA(String A) {
                this.A = A;
            }

            public void setB(String B) {
                this.B = B;
            }

            public void setC(String C) {
                this.C = C;
            }

            public void setD(String D) {
                this.D = D;
            }
        }
    }
}
