/*
 * Passes the vertical direction of each scroll step to an optional listener, after RecyclerView's
 * own handling of that step.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView that tells a listener which way the user is scrolling the list.
 */
public class ScrollRecycleView extends RecyclerView {
    private OnScrollDirectionListener onScrollDirectionListener;

    public interface OnScrollDirectionListener {
        /**
         * The content moves up: the finger swipes up and later items come into view.
         */
        void onScrollUp();

        void onScrollDown();
    }

    public ScrollRecycleView(Context context) {
        super(context);
    }

    public void setOnScrollDirectionListener(OnScrollDirectionListener listener) {
        this.onScrollDirectionListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (onScrollDirectionListener != null) {
            // dy is this step's vertical scroll amount. Positive maps to onScrollUp and negative
            // to onScrollDown; zero, as in a purely sideways scroll, reports nothing.
            if (dy > 0) {
                onScrollDirectionListener.onScrollUp();
            } else if (dy < 0) {
                onScrollDirectionListener.onScrollDown();
            }
        }
    }
}
