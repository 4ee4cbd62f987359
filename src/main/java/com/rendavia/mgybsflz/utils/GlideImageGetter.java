/*
 * Supplies drawables for img tags in HTML text. Each url gets an empty UrlDrawable_Glide returned
 * at once; when Glide finishes loading, the image is placed in it and the TextView redraws its
 * text.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 富文本中的网络图片：先返回空的 UrlDrawable_Glide，Glide 加载完成后填入图片并刷新 TextView
 */
public class GlideImageGetter implements Html.ImageGetter {

    private Context context;
    private TextView textView;

    public GlideImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String url) {
        final UrlDrawable_Glide urlDrawable = new UrlDrawable_Glide();
        // setCallback registers the TextView as the drawable's Drawable.Callback, so invalidations
        // reach it.
        urlDrawable.setCallback(textView);
        Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // 宽于文本区域时按比例缩到文本宽度
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Height scales by the same ratio: a 600x400 image in a 300px text area
                    // becomes 300x200. Before layout maxWidth is not positive, so the native size
                    // is kept.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, width, height);
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.setDrawable(resource);
                if (resource.isAnimated()) {
                    resource.setLoopCount(GlideDrawable.LOOP_FOREVER);
                    resource.start();
                }
                // Setting the same text again lays it out anew, so the new bounds replace the
                // empty placeholder's.
                textView.setText(textView.getText());
            }
        });
        return urlDrawable;
    }
}
