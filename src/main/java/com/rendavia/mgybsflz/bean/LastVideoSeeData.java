/*
 * Holds either the user's last watched video, with its saved position, chapter and video ids, or
 * an ad to show in its place. There are no setters, so only reflection can fill these fields.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 最后观看视频记录。have is 0 when there is none; ad is then read instead.
 */
public class LastVideoSeeData {
    /**
     * A reply without this value leaves the int default 0, which reads the same as having no
     * record.
     */
    private int have;
    private int position;
    private String video_title;
    private int chapter_id;
    private int video_id;
    private AdBean ad;

    public int getHave() {
        return have;
    }

    public int getPosition() {
        return position;
    }

    public String getVideo_title() {
        return video_title;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public int getVideo_id() {
        return video_id;
    }

    public AdBean getAd() {
        return ad;
    }

    public static class AdBean {
        private String img;
        private String linkurl;

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
