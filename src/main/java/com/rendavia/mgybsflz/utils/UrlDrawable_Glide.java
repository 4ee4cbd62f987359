/*
 * A Drawable that draws nothing until setDrawable supplies a GlideDrawable; after that it forwards
 * draw, alpha and color filter to it. Because it registers itself as the inner drawable's
 * callback, it passes that drawable's invalidate and schedule requests on to its own host, so
 * animated frames keep redrawing.
 */
package com.rendavia.mgybsflz.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * 描述： 包装GlideDrawable的Drawable，把绘制和回调转给内部的图片
 */
public class UrlDrawable_Glide extends Drawable implements Drawable.Callback {

    private GlideDrawable drawable;

    @Override
    public void draw(Canvas canvas) {
        if(drawable!=null)
            drawable.draw(canvas);
    }

    @Override
    public int getOpacity() {
    	if (drawable != null) {
    		return drawable.getOpacity();
		}else {
			// An opacity of 0 is PixelFormat.UNKNOWN, reported while there is no image.
			return 0;
		}
    }

    @Override
    public void setAlpha(int alpha) {
    	if (drawable != null) {
        	drawable.setAlpha(alpha);
		}
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if(drawable != null){
			drawable.setColorFilter(cf);
		}
    }

    public void setDrawable(GlideDrawable drawable) {
        // Clearing the old image's callback stops its frame requests from reaching this wrapper
        // once it is replaced. A null argument throws at setCallback.
        if (this.drawable != null) {
			this.drawable.setCallback(null);
		}
        drawable.setCallback(this);
        this.drawable = drawable;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // we inform the parent TextView (or whatever this drawable belongs to)
        // that we needs to be redrawn
        if (getCallback() != null) {
            getCallback().invalidateDrawable(who);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (getCallback() != null) {
            getCallback().scheduleDrawable(who, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (getCallback() != null) {
            getCallback().unscheduleDrawable(who, what);
        }
    }
}
