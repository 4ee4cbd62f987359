/*
 * Holds metadata for one on-demand video: a vid identifier, title, image and timelen as Strings,
 * and expire_time as an int, matching the keys in the sample. The accessors do no parsing or
 * checks.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 点播视频实体类
 */
public class OndemadVideoBean {
    /**
     * expire_time : 604800
     * timelen : 4570
     * title : 医学类公共课(实验班)
     * vid : 95089410e911442797360c10e33650fa
     */

    private int expire_time;
    private String img;
    /**
     * Text, although the sample value 4570 is numeric, so any arithmetic with it or with the int
     * expire_time (604800 in the sample) needs Integer.parseInt first.
     */
    private String timelen;
    private String title;
    private String vid;

    public int getExpire_time() {
        return expire_time;
    }

    public String getImg() {
        return img;
    }

    public String getTimelen() {
        return timelen;
    }

    public String getTitle() {
        return title;
    }

    public String getVid() {
        return vid;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setTimelen(String timelen) {
        this.timelen = timelen;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
