/*
 * Immutable value filled by PhotoView.getImageViewInfo and read by its animaFrom and animaTo.
 */
package com.rendavia.mgybsflz.view;

/**
 * Where an image view sits on screen, in window pixels, so a PhotoView can animate from or to it.
 */
public class Info {
    /**
     * left and top come from getLocationInWindow.
     */
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public Info(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
