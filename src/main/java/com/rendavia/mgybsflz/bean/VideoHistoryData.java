/*
 * Read-only history row. position over timelen gives the watched share, e.g. 300 of 1200 seconds
 * is 25%, and a timelen of 0 needs a guard before dividing. end_time is seconds, so it is
 * multiplied by 1000 for Java's millisecond dates.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 观看历史的一条。id is the video id and cid its course; position and timelen are seconds, end_time
 * epoch seconds.
 */
public class VideoHistoryData {
    private String id;
    private String cid;
    private String title;
    private String pic_url;
    private int position;
    private int timelen;
    private long end_time;

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getPosition() {
        return position;
    }

    public int getTimelen() {
        return timelen;
    }

    public long getEnd_time() {
        return end_time;
    }
}
