/*
 * Holds one video record as plain properties: each setter stores its argument unchanged and the
 * matching getter returns it, with no parsing, defaults or checks in between. Most values, counts
 * and flags included, are kept as String. The five fields typed Object accept any value at all, so
 * callers must convert or type-check what they read. A new instance has every field null until its
 * setter runs.
 */
package com.rendavia.mgybsflz.bean;

/**
 * There is no declared constructor, so instances come only from the implicit no-argument one and
 * every field is filled afterwards through setters.
 */
public class VideoInfoBean {

    private String id;
    private String pl_id;
    private String cc_id;
    private String cid;
    private String mid;
    private String sid;
    /**
     * Typed Object rather than String, so whatever is set is stored as is, and a reader must check
     * its runtime type before casting.
     */
    private Object last_playtime;
    private String title;
    private String description;
    private String keywords;
    private String file;
    private String videourl;
    /**
     * Object, like last_playtime; null is stored and returned just as readily as any other value.
     */
    private Object freeorder;
    private String isfree;
    /**
     * Held as text, not a number, so arithmetic on it needs parsing first, and an empty or
     * non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    private String timelen;
    private String status;
    /**
     * These counters are Strings, so comparing them as text misorders values: "9" sorts after "10"
     * because '9' is greater than '1'.
     */
    private String like;
    private String share;
    private String q_num;
    private String plays;
    private String questions;
    private String credits;
    private String ques_credits;
    private String disorder;
    private String isdel;
    /**
     * Object-typed, like img and ppt below, so its content type is not fixed by this class.
     */
    private Object copyright;
    /**
     * Both timestamps stay in whatever String form they were set in; no format is enforced or
     * parsed here.
     */
    private String update_time;
    private String create_time;
    private String isexercise;
    private String difficulty;
    private String lock_credits;
    /**
     * Object, while pic_url below is a String, so these two image-related fields differ in type
     * and are not interchangeable.
     */
    private Object img;
    private String pic_url;
    private String cc_category;
    private Object ppt;
    private String istry;

    /**
     * Getters return the stored reference directly and have no side effects, so repeated calls
     * give the same object.
     */
    public String getId() {
        return id;
    }

    public String getPl_id() {
        return pl_id;
    }

    public String getCc_id() {
        return cc_id;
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

    /**
     * Returns Object; a cast to the wrong type throws ClassCastException at the caller, so check
     * with instanceof first.
     */
    public Object getLast_playtime() {
        return last_playtime;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getFile() {
        return file;
    }

    public String getVideourl() {
        return videourl;
    }

    public Object getFreeorder() {
        return freeorder;
    }

    public String getIsfree() {
        return isfree;
    }

    public String getTimelen() {
        return timelen;
    }

    public String getStatus() {
        return status;
    }

    public String getLike() {
        return like;
    }

    public String getShare() {
        return share;
    }

    public String getQ_num() {
        return q_num;
    }

    public String getPlays() {
        return plays;
    }

    public String getQuestions() {
        return questions;
    }

    public String getCredits() {
        return credits;
    }

    public String getQues_credits() {
        return ques_credits;
    }

    public String getDisorder() {
        return disorder;
    }

    public String getIsdel() {
        return isdel;
    }

    public Object getCopyright() {
        return copyright;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIsexercise() {
        return isexercise;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getLock_credits() {
        return lock_credits;
    }

    public Object getImg() {
        return img;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getCc_category() {
        return cc_category;
    }

    public Object getPpt() {
        return ppt;
    }

    public String getIstry() {
        return istry;
    }

    /**
     * Setters overwrite the previous value unconditionally; passing null clears the field, and
     * nothing validates or reports the change.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setPl_id(String pl_id) {
        this.pl_id = pl_id;
    }

    public void setCc_id(String cc_id) {
        this.cc_id = cc_id;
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

    /**
     * Accepts any object, including types other than those a reader expects to cast to.
     */
    public void setLast_playtime(Object last_playtime) {
        this.last_playtime = last_playtime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setFreeorder(Object freeorder) {
        this.freeorder = freeorder;
    }

    public void setIsfree(String isfree) {
        this.isfree = isfree;
    }

    public void setTimelen(String timelen) {
        this.timelen = timelen;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setQ_num(String q_num) {
        this.q_num = q_num;
    }

    public void setPlays(String plays) {
        this.plays = plays;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setQues_credits(String ques_credits) {
        this.ques_credits = ques_credits;
    }

    public void setDisorder(String disorder) {
        this.disorder = disorder;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public void setCopyright(Object copyright) {
        this.copyright = copyright;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIsexercise(String isexercise) {
        this.isexercise = isexercise;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setLock_credits(String lock_credits) {
        this.lock_credits = lock_credits;
    }

    public void setImg(Object img) {
        this.img = img;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setCc_category(String cc_category) {
        this.cc_category = cc_category;
    }

    public void setPpt(Object ppt) {
        this.ppt = ppt;
    }

    /**
     * Like every other setter here, it only assigns; no other field depends on or is updated from
     * this one.
     */
    public void setIstry(String istry) {
        this.istry = istry;
    }
}
