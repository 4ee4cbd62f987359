/*
 * Course detail reply: top-level course facts, an optional preview video, one overall exercise and
 * the ordered list of lessons. Purchase and cart state are ints while most counts and prices are
 * strings, so callers parse them before any arithmetic. last_study is an index into videos and
 * only names a lesson when it is below the list's size. After parsing, only the lesson setters for
 * dateline, like and liked change the data.
 */
package com.rendavia.mgybsflz.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程详情及其视频列表。is_buy and in_cart are 1 for yes; star is the rating as a decimal string and
 * user_star the user's own rating, 0 when not rated; last_study is the index of the video last
 * watched. The counts total_video_num, video_num and question_num are numeric strings.
 */
public class VideoDetailBean {
    private String title;
    private String author;
    private String desc;
    private String desc_img;
    private String pic_url;
    private String buyer_num;
    /**
     * A decimal string such as "4.5" must be parsed before it can drive a rating bar; user_star is
     * already an int, so the two ratings come in different types.
     */
    private String star;
    private int user_star;
    private String video_num;
    private String total_video_num;
    private String question_num;
    /**
     * complete_video and complete_question are ints while video_num, total_video_num and
     * question_num are strings, so a progress ratio parses the denominator first; e.g. 3 of "12"
     * videos is 25%, and a "0" count must be guarded before dividing.
     */
    private int complete_video;
    private int complete_question;
    private int is_buy;
    private int in_cart;
    private int last_study;
    /**
     * Both prices stay as the strings the reply sent; nothing here parses or formats them.
     */
    private String mprice;
    private String y_mprice;
    /**
     * Null when the reply has no preview; the preview only gives a player id.
     */
    private TryVideoBean try_video;
    /**
     * Null when the reply has no overall exercise.
     */
    private ExerciseBean exercise;
    private List<VideosBean> videos;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getDesc() {
        return desc;
    }

    public String getDesc_img() {
        return desc_img;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getBuyer_num() {
        return buyer_num;
    }

    public String getStar() {
        return star;
    }

    public int getUser_star() {
        return user_star;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getTotal_video_num() {
        return total_video_num;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public int getComplete_video() {
        return complete_video;
    }

    public int getComplete_question() {
        return complete_question;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public int getLast_study() {
        return last_study;
    }

    public String getMprice() {
        return mprice;
    }

    public String getY_mprice() {
        return y_mprice;
    }

    public TryVideoBean getTry_video() {
        return try_video;
    }

    public ExerciseBean getExercise() {
        return exercise;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    /**
     * The preview video played before the course is bought.
     */
    public static class TryVideoBean {
        private String pl_id;

        public String getPl_id() {
            return pl_id;
        }
    }

    /**
     * The course's overall exercise: q_num questions, of which "do" are done (numeric strings).
     */
    public static class ExerciseBean {
        private String id;
        private String q_num;
        /**
         * "do" is a Java keyword, so the reply key is mapped onto doX by the annotation.
         */
        @SerializedName("do")
        private String doX;

        public String getId() {
            return id;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getDoX() {
            return doX;
        }
    }

    /**
     * One lesson. vid is the server's video id, pl_id the player's. isfree "1" can be watched
     * without buying; is_complete "1" was watched to the end; last_position is where playback
     * stopped, in seconds; dateline is the date the course expires ("" for never).
     */
    public static class VideosBean {
        private String vid;
        private String pl_id;
        private String title;
        private String img;
        private String desc;
        private String isfree;
        private String is_complete;
        /**
         * Seconds as a string, while the danmu fragment works in milliseconds, so "90" corresponds
         * to a player position of 90000.
         */
        private String last_position;
        private String dateline;
        private String question_num;
        /**
         * As at course level, the done count is an int while question_num is a string.
         */
        private int complete_question;
        /**
         * These fields are filled by their names as they stand; renaming rate_rate or
         * total_cridits without a SerializedName would leave them null.
         */
        private String rate_rate;
        private String user_credits;
        private String total_cridits;
        /**
         * like is a count kept as a string and liked an int flag; setLike and setLiked let a like
         * toggle update both in place.
         */
        private String like;
        private int liked;

        public String getVid() {
            return vid;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getDesc() {
            return desc;
        }

        public String getIsfree() {
            return isfree;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public String getLast_position() {
            return last_position;
        }

        public String getDateline() {
            return dateline;
        }

        public String getQuestion_num() {
            return question_num;
        }

        public int getComplete_question() {
            return complete_question;
        }

        public String getRate_rate() {
            return rate_rate;
        }

        public String getUser_credits() {
            return user_credits;
        }

        public String getTotal_cridits() {
            return total_cridits;
        }

        public String getLike() {
            return like;
        }

        public int getLiked() {
            return liked;
        }

        /**
         * Lets the client overwrite the expiry per lesson; an empty string reads as never
         * expiring.
         */
        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }
    }
}
