/*
 * Pairs a single MessageBean with a list of SuperRemindBean entries; each accessor stores or
 * returns the reference as given, with no checks or copying, and both stay null until set.
 */
package com.rendavia.mgybsflz.bean;

import java.util.List;

/**
 * 信息中心总数据
 */
public class MessageMainData {
    private MessageBean messageDataBean;
    private List<SuperRemindBean> superRemindBean;

    public MessageBean getMessageDataBean() {
        return messageDataBean;
    }

    public List<SuperRemindBean> getSuperRemindBean() {
        return superRemindBean;
    }

    public void setMessageDataBean(MessageBean messageDataBean) {
        this.messageDataBean = messageDataBean;
    }

    public void setSuperRemindBean(List<SuperRemindBean> superRemindBean) {
        this.superRemindBean = superRemindBean;
    }
}
