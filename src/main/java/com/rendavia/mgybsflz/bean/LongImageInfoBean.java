/*
 * Carries a Bitmap together with separately stored dimensions and a boolean flag. The size can
 * therefore be read without touching the bitmap itself.
 */
package com.rendavia.mgybsflz.bean;

import android.graphics.Bitmap;

public class LongImageInfoBean  {


    private Bitmap bitmap;
    //图片宽高
    private int imageWidth;
    private int imageHeight;
    /**
     * Reads false until setCloseHardware(true) is called.
     */
    private boolean closeHardware;

    /**
     * Returns the same Bitmap instance that was set. Recycling it through any holder affects every
     * other holder.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Not derived from the bitmap: width and height read 0 until their setters run, and they can
     * differ from the bitmap's actual size.
     */
    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public boolean isCloseHardware() {
        return closeHardware;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setCloseHardware(boolean closeHardware) {
        this.closeHardware = closeHardware;
    }
}
