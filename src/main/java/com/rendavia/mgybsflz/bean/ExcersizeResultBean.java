/*
 * Holds the outcome of one exercise: a VuBean record, a VideoBean record, and summary values such
 * as tip text, completion, defeat, credits, a correct rate and a count of unanswered items. Both
 * nested classes are static, so each can be built and filled on its own and then attached through
 * setVu and setVideo. Nothing is computed or checked here: each getter returns what was last set,
 * which is null for unset objects and Strings and 0 for unset ints. The nested records keep
 * numeric-looking values such as skips or q_num as Strings, which callers must parse.
 */
package com.rendavia.mgybsflz.bean;

public class ExcersizeResultBean {

    /**
     * vu and video are held by reference, and getVu and getVideo return those same objects, so
     * changing them through a getter changes this result.
     */
    private VuBean vu;
    private VideoBean video;
    private String tip;
    /**
     * complete, defeat, islottery, ex, correct_rate and notanswered are ints that read 0 when
     * never set, so a 0 does not show whether a value was given.
     */
    private int complete;
    private int defeat;
    /**
     * islottery is an int here but a String in VuBean, so comparing the two needs a conversion,
     * e.g. String.valueOf(1).equals("1") is true.
     */
    private int islottery;
    /**
     * credits is a String here, in VuBean and in VideoBean. These are three separate fields, and
     * setting one leaves the other two unchanged.
     */
    private String credits;
    private int ex;
    /**
     * No range is enforced, so setCorrect_rate accepts any int, including negative values.
     */
    private int correct_rate;
    private String tip_img;
    private int notanswered;

    public VuBean getVu() {
        return vu;
    }

    public VideoBean getVideo() {
        return video;
    }

    public String getTip() {
        return tip;
    }

    public int getComplete() {
        return complete;
    }

    public int getDefeat() {
        return defeat;
    }

    public int getIslottery() {
        return islottery;
    }

    public String getCredits() {
        return credits;
    }

    public int getEx() {
        return ex;
    }

    public int getCorrect_rate() {
        return correct_rate;
    }

    public String getTip_img() {
        return tip_img;
    }

    public int getNotanswered() {
        return notanswered;
    }

    public void setVu(VuBean vu) {
        this.vu = vu;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setDefeat(int defeat) {
        this.defeat = defeat;
    }

    public void setIslottery(int islottery) {
        this.islottery = islottery;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setEx(int ex) {
        this.ex = ex;
    }

    public void setCorrect_rate(int correct_rate) {
        this.correct_rate = correct_rate;
    }

    public void setTip_img(String tip_img) {
        this.tip_img = tip_img;
    }

    public void setNotanswered(int notanswered) {
        this.notanswered = notanswered;
    }

    /**
     * Stores one record as Strings, plus examid typed Object. Counts such as skips, wrong and
     * rights need parsing: Integer.parseInt("4") gives 4, and a null or non-numeric value throws
     * NumberFormatException.
     */
    public static class VuBean {

        private String id;
        private String uid;
        /**
         * lastlotid, lotid and lotterygid are text, so compare ids with equals; == checks object
         * identity and can be false for equal text.
         */
        private String lastlotid;
        private String video_id;
        private String lotid;
        private String lotterygid;
        private String iscomplete;
        private String islastlottery;
        private String islottery;
        private String skips;
        /**
         * wrong and rights are independent text values, and nothing here derives one from the
         * other. Their sum needs both parsed, e.g. "2" and "8" give 10.
         */
        private String wrong;
        private String rights;
        private String series;
        private String credits;
        private String mid;
        private String sid;
        private String cid;
        /**
         * create_time and update_time are stored without any format check. Comparing them as text
         * matches numeric order only at equal width, e.g. "999".compareTo("1000") is positive.
         */
        private String create_time;
        private String update_time;
        /**
         * learn_timelen and question_timelen must be parsed before adding, since "30" + "45" joins
         * to "3045" instead of giving 75.
         */
        private String learn_timelen;
        private String question_timelen;
        /**
         * examid accepts a value of any type, or null. Check the runtime type before casting,
         * because a wrong cast throws ClassCastException.
         */
        private Object examid;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getLastlotid() {
            return lastlotid;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getLotid() {
            return lotid;
        }

        public String getLotterygid() {
            return lotterygid;
        }

        public String getIscomplete() {
            return iscomplete;
        }

        public String getIslastlottery() {
            return islastlottery;
        }

        public String getIslottery() {
            return islottery;
        }

        public String getSkips() {
            return skips;
        }

        public String getWrong() {
            return wrong;
        }

        public String getRights() {
            return rights;
        }

        public String getSeries() {
            return series;
        }

        public String getCredits() {
            return credits;
        }

        public String getMid() {
            return mid;
        }

        public String getSid() {
            return sid;
        }

        public String getCid() {
            return cid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getLearn_timelen() {
            return learn_timelen;
        }

        public String getQuestion_timelen() {
            return question_timelen;
        }

        public Object getExamid() {
            return examid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setLastlotid(String lastlotid) {
            this.lastlotid = lastlotid;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public void setLotid(String lotid) {
            this.lotid = lotid;
        }

        public void setLotterygid(String lotterygid) {
            this.lotterygid = lotterygid;
        }

        public void setIscomplete(String iscomplete) {
            this.iscomplete = iscomplete;
        }

        public void setIslastlottery(String islastlottery) {
            this.islastlottery = islastlottery;
        }

        public void setIslottery(String islottery) {
            this.islottery = islottery;
        }

        public void setSkips(String skips) {
            this.skips = skips;
        }

        public void setWrong(String wrong) {
            this.wrong = wrong;
        }

        public void setRights(String rights) {
            this.rights = rights;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setLearn_timelen(String learn_timelen) {
            this.learn_timelen = learn_timelen;
        }

        public void setQuestion_timelen(String question_timelen) {
            this.question_timelen = question_timelen;
        }

        public void setExamid(Object examid) {
            this.examid = examid;
        }
    }

    public static class VideoBean {

        private String id;
        private String cid;
        private String mid;
        private String sid;
        /**
         * videourl, like pic_url and file, is stored without any format check, so an empty or null
         * value is kept as it is.
         */
        private String videourl;
        private String title;
        private String description;
        private String timelen;
        private String questions;
        private String plays;
        private String keywords;
        private String create_time;
        private String update_time;
        private String cc_id;
        private String cc_category;
        /**
         * istry, isfree, isdel and isexercise are text, so any flag test compares strings, e.g.
         * "1".equals(getIsfree()). Written that way, the test returns false instead of throwing
         * when the field is null.
         */
        private String istry;
        private String isfree;
        private String isdel;
        private String isexercise;
        /**
         * q_num, ques_credits, credits and lock_credits are numeric-looking text, so totals need
         * parsing, e.g. Integer.parseInt("5") + Integer.parseInt("10") gives 15.
         */
        private String q_num;
        private String ques_credits;
        private String credits;
        private String like;
        private String lock_credits;
        private String disorder;
        private String status;

        /**
         * The fields from pic_url onward form a separate group, and their setters are mixed in
         * among the others, so setter order does not follow declaration order.
         */
        private String pic_url;
        private String file;
        /**
         * These Object fields carry no type check, so callers should test with instanceof before
         * casting any of them.
         */
        private Object img;
        private Object difficulty;
        private Object copyright;
        private String pl_id;
        private Object freeorder;
        private Object last_playtime;

        public String getId() {
            return id;
        }

        public String getCid() {
            return cid;
        }

        public String getMid() {
            return mid;
        }

        public String getSid() {
            return sid;
        }

        public String getVideourl() {
            return videourl;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getTimelen() {
            return timelen;
        }

        public String getQuestions() {
            return questions;
        }

        public String getPlays() {
            return plays;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getCc_id() {
            return cc_id;
        }

        public String getCc_category() {
            return cc_category;
        }

        public String getIstry() {
            return istry;
        }

        public String getIsfree() {
            return isfree;
        }

        public String getIsdel() {
            return isdel;
        }

        public String getIsexercise() {
            return isexercise;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getQues_credits() {
            return ques_credits;
        }

        public String getCredits() {
            return credits;
        }

        public String getLike() {
            return like;
        }

        public String getLock_credits() {
            return lock_credits;
        }

        public String getDisorder() {
            return disorder;
        }

        public String getStatus() {
            return status;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getFile() {
            return file;
        }

        /**
         * getImg returns the raw Object as it was set, so a caller cannot assume it is a String,
         * even though pic_url and file are.
         */
        public Object getImg() {
            return img;
        }

        public Object getDifficulty() {
            return difficulty;
        }

        public Object getCopyright() {
            return copyright;
        }

        public String getPl_id() {
            return pl_id;
        }

        public Object getFreeorder() {
            return freeorder;
        }

        public Object getLast_playtime() {
            return last_playtime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setImg(Object img) {
            this.img = img;
        }

        public void setTimelen(String timelen) {
            this.timelen = timelen;
        }

        public void setDifficulty(Object difficulty) {
            this.difficulty = difficulty;
        }

        public void setCopyright(Object copyright) {
            this.copyright = copyright;
        }

        public void setQuestions(String questions) {
            this.questions = questions;
        }

        public void setPlays(String plays) {
            this.plays = plays;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setCc_id(String cc_id) {
            this.cc_id = cc_id;
        }

        public void setCc_category(String cc_category) {
            this.cc_category = cc_category;
        }

        public void setIstry(String istry) {
            this.istry = istry;
        }

        public void setIsfree(String isfree) {
            this.isfree = isfree;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public void setPl_id(String pl_id) {
            this.pl_id = pl_id;
        }

        public void setFreeorder(Object freeorder) {
            this.freeorder = freeorder;
        }

        public void setIsexercise(String isexercise) {
            this.isexercise = isexercise;
        }

        public void setQ_num(String q_num) {
            this.q_num = q_num;
        }

        public void setQues_credits(String ques_credits) {
            this.ques_credits = ques_credits;
        }

        public void setCredits(String credits) {
            this.credits = credits;
        }

        public void setLast_playtime(Object last_playtime) {
            this.last_playtime = last_playtime;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public void setLock_credits(String lock_credits) {
            this.lock_credits = lock_credits;
        }

        public void setDisorder(String disorder) {
            this.disorder = disorder;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
