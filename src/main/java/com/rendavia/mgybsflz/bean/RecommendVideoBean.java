/*
 * A recommended video, identified by the string vid, with its title; both are read-only.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 题目推荐的讲解视频。
 */
public class RecommendVideoBean {
    private String vid;
    private String title;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }
}
