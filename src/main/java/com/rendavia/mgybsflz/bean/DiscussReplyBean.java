/*
 * Gson fills this from one comment-detail reply: the comment itself, one page of its replies and
 * the page total. The reply entries are the only mutable part; their setters change the like
 * count, the like flag and the deletion flag in place on the held object. Counts and flags are
 * strings throughout, so any numeric change means parsing the value and formatting it back.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 评论详情：the main comment, one page of its replies and the paging total.
 */
public class DiscussReplyBean {
    private PageBean page;
    private CommentBean comment;
    private List<DataBean> data;

    public PageBean getPage() {
        return page;
    }

    public CommentBean getComment() {
        return comment;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * total reads as 0 when the key is missing.
     */
    public static class PageBean {
        private int total;

        public int getTotal() {
            return total;
        }
    }

    /**
     * The main comment. create_time is a unix time in a string; is_like is "1" when liked.
     */
    public static class CommentBean {
        private String id;
        private String avatar;
        private String nick;
        private String create_time;
        private String content;
        private String reply;
        private String like;
        private String img;
        private String is_like;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        /**
         * The unix time is held as a string, so it must be parsed to a long and multiplied by 1000
         * before it can be used as milliseconds, for example with java.util.Date.
         */
        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public String getLike() {
            return like;
        }

        public String getImg() {
            return img;
        }

        public String getIs_like() {
            return is_like;
        }
    }

    /**
     * One reply. isdel is "0" for a reply that stands; to_info is the replied-to user, or null.
     */
    public static class DataBean {
        private String id;
        private String avatar;
        private String nick;
        private String create_time;
        private LevelBean level;
        private String isdel;
        /**
         * getTo_info() can return null, so check it before calling getNick on the result.
         */
        private ToInfoBean to_info;
        private String content;
        private String like;
        private String is_like;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public String getCreate_time() {
            return create_time;
        }

        public LevelBean getLevel() {
            return level;
        }

        public String getIsdel() {
            return isdel;
        }

        public ToInfoBean getTo_info() {
            return to_info;
        }

        public String getContent() {
            return content;
        }

        public String getLike() {
            return like;
        }

        public String getIs_like() {
            return is_like;
        }

        /**
         * Changes only this in-memory object; nothing here sends the change to the server.
         */
        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        /**
         * Takes the new count as a string; for a like on a reply showing "4", the caller passes
         * "5".
         */
        public void setLike(String like) {
            this.like = like;
        }

        /**
         * Keep this in step with setLike: setting the flag to "1" without raising the count would
         * show a liked reply with the old total.
         */
        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        /**
         * Nested id and name pair of strings; the field is null when the reply has no level
         * object.
         */
        public static class LevelBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ToInfoBean {
            private String nick;

            public String getNick() {
                return nick;
            }
        }
    }
}
