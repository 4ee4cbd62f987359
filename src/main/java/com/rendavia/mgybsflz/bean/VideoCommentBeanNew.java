/*
 * A page of comments as a list of DataBean, each carrying its author's level and a list of replies
 * that reuse the same LevelBean type. All fields come from the reply; the only setters are for
 * like and is_like, on comments and replies alike, so a like toggle can update a row in place
 * without reloading the page. Because the counts are strings, changing a like count means parsing
 * it, adjusting it and writing it back as text.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 视频评论的一页。Counts (reply, like) and flags (is_like, isdel) are strings: is_like "1" means
 * the user liked it, isdel "0" that it is not deleted. create_time is epoch seconds as a string.
 */
public class VideoCommentBeanNew {
    /**
     * Null when the reply has no data, so a caller that iterates must check it first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String nick;
        private String avatar;
        private LevelBean level;
        private String content;
        /**
         * With no SerializedName, the key matched is the field name itself, picUrl, unlike the
         * snake_case keys of the neighbouring fields.
         */
        private String picUrl;
        private String create_time;
        private String reply;
        private String like;
        private String is_like;
        private String isdel;
        /**
         * May be null, and may hold more than the two replies the list shows.
         */
        private List<ReplysBean> replys;

        public String getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public LevelBean getLevel() {
            return level;
        }

        public String getContent() {
            return content;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReply() {
            return reply;
        }

        public String getLike() {
            return like;
        }

        public String getIs_like() {
            return is_like;
        }

        public String getIsdel() {
            return isdel;
        }

        public List<ReplysBean> getReplys() {
            return replys;
        }

        /**
         * Used together with setIs_like: after a toggle both must change, e.g. is_like "0" to "1"
         * with like "4" to "5", so the count and the flag agree.
         */
        public void setLike(String like) {
            this.like = like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        /**
         * The user's level, shown as "等级id： name".
         */
        public static class LevelBean {
            /**
             * The same level type is used for comment authors and for repliers.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * A reply under the comment; the list shows the first two.
         */
        public static class ReplysBean {
            /**
             * Replies carry no avatar, picture or replies of their own, so nesting stops at one
             * level.
             */
            private String id;
            private String nick;
            private LevelBean level;
            private String content;
            private String create_time;
            private String like;
            private String is_like;
            /**
             * Same "0" means not deleted rule as on the comment itself.
             */
            private String isdel;

            public String getId() {
                return id;
            }

            public String getNick() {
                return nick;
            }

            public LevelBean getLevel() {
                return level;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getLike() {
                return like;
            }

            public String getIs_like() {
                return is_like;
            }

            public String getIsdel() {
                return isdel;
            }

            /**
             * Same paired update as on the comment: setLike and setIs_like change together when a
             * reply is liked or unliked.
             */
            public void setLike(String like) {
                this.like = like;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }
        }
    }
}
