/*
 * Download record with two constructors: the empty one for rows filled field by field and the full
 * one for a new download. The full constructor leaves percent and flag at 0, and flag 0 is a
 * header row, so a caller sets the flag before the row goes into the list. After construction only
 * title, percent and flag can change.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 一条视频下载记录，kept by sqlite.DBManager. vid is the player's video id; duration is in
 * milliseconds as a string; path is the download folder; deadline is when the course expires ("" or
 * null for never). percent is the download progress, and flag the row type of the download list (0
 * and 2 are headers, 1 a download in progress, 3 a finished one).
 */
public class VideoDownloadInfo {
    private String vid;
    /**
     * A millisecond count kept as a string, e.g. "125000" for 2 min 5 s, so it is parsed before
     * formatting.
     */
    private String duration;
    /**
     * A long, so sizes beyond the int range fit.
     */
    private long filesize;
    private int q_num;
    private int bitrate;
    private String path;
    private String title;
    private String deadline;
    private int percent;
    private int flag;

    public VideoDownloadInfo() {
    }

    public VideoDownloadInfo(String vid, String duration, long filesize, int q_num, int bitrate, String path,
                             String title, String deadline) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.q_num = q_num;
        this.bitrate = bitrate;
        this.path = path;
        this.title = title;
        this.deadline = deadline;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getQ_num() {
        return q_num;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getPercent() {
        return percent;
    }

    public int getFlag() {
        return flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
