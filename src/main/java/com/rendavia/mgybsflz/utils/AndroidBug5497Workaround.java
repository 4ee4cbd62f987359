/*
 * Resizes an activity's content view so it fits the area left visible when the soft keyboard
 * opens. assistActivity attaches a global layout listener to the first child of
 * android.R.id.content. The first callback records that child's height. Each callback then
 * measures the visible height and, when it has changed, sets the child's layout height to the
 * visible height (plus the status bar height on API 19+) while the keyboard is open, or back to
 * the recorded height otherwise.
 */
package com.rendavia.mgybsflz.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘弹出或收起时，根据可见区域调整内容视图的高度
 */
public class AndroidBug5497Workaround {
    // To use this class, simply invoke
    // assistActivity() on an Activity that already has its content view set.

    public static void assistActivity(Activity activity) {
        // The registered listener holds a reference to the instance, so the result need not be
        // kept.
        new AndroidBug5497Workaround(activity);
    }

    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private int originalHeight;
    private Activity activity;
    private boolean needsLayout = true;
    private int lastVisibleHeight;
    private int statusBarHeight;

    private AndroidBug5497Workaround(Activity activity) {
        // Looks up the system status_bar_height dimension by name; it is added to the
        // keyboard-open height on API 19+.
        int statusHeightId = activity.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(statusHeightId);

        this.activity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 首次布局时记录内容视图的原始高度
                        if (needsLayout) {
                            originalHeight = contentView.getHeight();
                            needsLayout = false;
                        }
                        recomputeLayout();
                    }
                });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {

        int visibleHeight = computeVisibleHeight();
        // Skipping unchanged heights stops the requestLayout below from re-applying the same size
        // on the layout pass it causes.
        if (visibleHeight != this.lastVisibleHeight) {

            int rootViewHeight = contentView.getRootView().getHeight();
            if (Build.VERSION.SDK_INT < 19) {
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                rootViewHeight = rootViewHeight - rect.top;
            }
            // The keyboard counts as open when more than a quarter of the root height is hidden:
            // with root 1920 and visible 1200, 720 > 480, so it is open.
            boolean isSoftInputShowing = (rootViewHeight - visibleHeight) > rootViewHeight / 4;
            if (isSoftInputShowing) {
                if (Build.VERSION.SDK_INT >= 19) {
                    // The expression reduces to visibleHeight, so visible 1200 with a status bar
                    // of 72 gives 1272.
                    contentParams.height = rootViewHeight - (rootViewHeight - visibleHeight) + statusBarHeight;

                } else {
                    contentParams.height = rootViewHeight - (rootViewHeight - visibleHeight);
                }

            } else {
                contentParams.height = originalHeight;

            }
            contentView.requestLayout();

            this.lastVisibleHeight = visibleHeight;
        }
    }

    private void recomputeLayout() {
        adjustContentHeight();
    }

    private int computeVisibleHeight() {

        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

        int statuBar = r.top;

        Rect r2 = new Rect();
        contentView.getWindowVisibleDisplayFrame(r2);

        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19+ the decor's visible top offset is added back, so the height runs from the
            // screen top to the visible bottom.
            return r2.bottom - r2.top + statuBar;

        } else {
            return r2.bottom - r2.top;
        }

    }

}
