/*
 * Wraps a push payload. Both body and its activity are null when the message omits them, so check
 * each one before using the target.
 */
package com.rendavia.mgybsflz.bean;

/**
 * 友盟推送消息的内容：body.activity is the page to open, a web url or an app path such as
 * "app/course?cid=12".
 */
public class PushResultBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String activity;

        public String getActivity() {
            return activity;
        }
    }
}
