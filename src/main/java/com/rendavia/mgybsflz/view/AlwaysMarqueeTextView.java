/*
 * TextView subclass whose only change is the focus state used for marquee scrolling.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always reports focus, so a single-line marquee text keeps scrolling without the
 * view having focus.
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Marquee runs only while the view reports focus; ellipsize marquee and a single line must
     * still be set on the view.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
