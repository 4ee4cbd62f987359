/*
 * Fades a view in or out over 300 ms. Visibility is set before a fade-in and only after a fade-out
 * ends.
 */
package com.rendavia.mgybsflz.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 带淡入淡出的显示/隐藏
 */
public class VisibleUtil {

    private static final long DURATION = 300;

    public static void setVisibleWithAlpha(final View view, final int visibility) {
        view.animate().cancel();
        if (visibility == View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            // Clearing the listener keeps a hide listener left by an earlier call from hiding the
            // view when this fade-in ends.
            view.animate().alpha(1f).setDuration(DURATION).setListener(null);
        } else {
            view.animate().alpha(0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(visibility);
                    // Alpha goes back to 1 so that a later plain show does not leave the view
                    // invisible.
                    view.setAlpha(1f);
                }
            });
        }
    }
}
