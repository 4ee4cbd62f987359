/*
 * Resizes the popup to the space below its anchor just before each drop-down show, on Android 7.0
 * and later only.
 */
package com.rendavia.mgybsflz.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow whose drop-down fills the screen below the anchor. From Android 7.0 a drop-down
 * popup is otherwise not placed under its anchor when it is taller than the space left.
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // API 24 is Android 7.0; on earlier versions the height given to the constructor stays.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Screen height minus the anchor's visible bottom edge: with 1920 px and an anchor
            // ending at 400, the popup is 1520 px tall.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
