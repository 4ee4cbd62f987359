/*
 * Gson-filled feedback list: count is the number the server reports, and suggest holds the
 * entries, each with its text, reply and image links.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 我的意见反馈
 */
public class FeedbackBean {
    private int count;
    private List<SuggestBean> suggest;

    public int getCount() {
        return count;
    }

    public List<SuggestBean> getSuggest() {
        return suggest;
    }

    /**
     * submit_type: "1" 建议, "2" 投诉, "3" 题目反馈, "5" 视频反馈; question_id is the question or
     * video the feedback is about.
     */
    public static class SuggestBean {
        private String content;
        private String create_time;
        private String reply;
        private List<String> images;
        private String submit_type;
        private String question_id;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReply() {
            return reply;
        }

        /**
         * Null when the entry has no images key, so check it before iterating.
         */
        public List<String> getImages() {
            return images;
        }

        /**
         * Compare submit_type with equals against the string codes listed above.
         */
        public String getSubmit_type() {
            return submit_type;
        }

        public String getQuestion_id() {
            return question_id;
        }
    }
}
