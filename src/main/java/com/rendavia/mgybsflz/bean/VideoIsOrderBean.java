/*
 * Wraps a single int value, which reads as 0 until set.
 */
package com.rendavia.mgybsflz.bean;

public class VideoIsOrderBean {

    private int isorder;

    public int getIsorder() {
        return isorder;
    }

    public void setIsorder(int isorder) {
        this.isorder = isorder;
    }
}
