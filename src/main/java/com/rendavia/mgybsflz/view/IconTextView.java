/*
 * TextView that uses the cached icon typeface from the app's assets.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rendavia.mgybsflz.utils.IconFont;

/**
 * TextView that draws its text with the icon font, so the icon strings show as glyphs.
 */
public class IconTextView extends TextView {

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview the font asset is not loaded and the default typeface
        // stays.
        if (!isInEditMode()) {
            setTypeface(IconFont.FontCache.getTypeface("iconfont/iconfont.ttf", context));
        }
    }
}
