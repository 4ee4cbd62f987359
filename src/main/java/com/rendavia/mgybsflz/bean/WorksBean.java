/*
 * Holds one record of plain properties in which every value except username is a String; setters
 * assign unchanged and getters return what was stored, which is null until set.
 */
package com.rendavia.mgybsflz.bean;

public class WorksBean {

    /**
     * Typed Object, so any value can be stored; callers must check its runtime type before using
     * it as text.
     */
    private Object username;
    /**
     * A String, so comparing day counts as text misorders them: "9" sorts after "10".
     */
    private String hold_days;
    private String id;
    private String cp_id;
    private String uid;
    private String nick;
    private String avatar;
    private String create_time;
    private String update_time;
    private String pic_url;
    private String isdel;
    /**
     * is_praised and praise_amount are separate fields; setting one does not update the other, so
     * keeping them consistent is up to the caller.
     */
    private String is_praised;
    private String praise_amount;
    /**
     * Text form, so numeric use needs parsing, and a blank string makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String ai_points;

    public Object getUsername() {
        return username;
    }

    public String getHold_days() {
        return hold_days;
    }

    public String getId() {
        return id;
    }

    public String getCp_id() {
        return cp_id;
    }

    public String getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getIsdel() {
        return isdel;
    }

    public String getIs_praised() {
        return is_praised;
    }

    public String getPraise_amount() {
        return praise_amount;
    }

    public String getAi_points() {
        return ai_points;
    }

    /**
     * Accepts any object, null included, and stores it as given.
     */
    public void setUsername(Object username) {
        this.username = username;
    }

    public void setHold_days(String hold_days) {
        this.hold_days = hold_days;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCp_id(String cp_id) {
        this.cp_id = cp_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public void setIs_praised(String is_praised) {
        this.is_praised = is_praised;
    }

    public void setPraise_amount(String praise_amount) {
        this.praise_amount = praise_amount;
    }

    public void setAi_points(String ai_points) {
        this.ai_points = ai_points;
    }
}
