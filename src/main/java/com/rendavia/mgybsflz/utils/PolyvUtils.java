/*
 * Helpers for a player screen. hideStatusBar switches an activity to fullscreen, and openKeybord
 * and closeKeybord drive the soft keyboard through InputMethodManager. isShouldHideKeyboard and
 * isTouchPointInView decide whether a touch landed outside a view, so the keyboard can be closed.
 * None of them keep state.
 */
package com.rendavia.mgybsflz.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class PolyvUtils {
    /**
     * 跳转全屏，隐藏状态栏
     */
    public static void hideStatusBar(Activity activity) {
        // Below API 16 only the window flag is set. From 16 on, the decor view also gets
        // fullscreen and immersive UI flags.
        if (Build.VERSION.SDK_INT < 16) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = activity.getWindow().getDecorView();
            // The immersive sticky flag lets a swipe from the edge show the bars briefly, after
            // which they hide again without the app setting the flags again.
            int flag = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // The window flag is set in both branches, so the fullscreen window flag is present on
            // every API level.
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(flag);
        }
    }

    //打开键盘
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both a direct request for this view and a global toggle with SHOW_FORCED are issued.
        inputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    //关闭键盘
    public static void closeKeybord(EditText mEditText, Context mContext) {

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the keyboard only for the window this EditText belongs to.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 触摸点不在view内时返回true，表示应隐藏键盘
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        // A null view returns false, so the keyboard is kept.
        if (v != null) {
            // Touch coordinates are cut to whole pixels before the box test.
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            return !isTouchPointInView(v, x, y);
        }
        return false;
    }

    public static boolean isTouchPointInView(View view, int x, int y) {
        // A null view counts as not touched.
        if (view == null)
            return false;
        // getLocationOnScreen fills this pair with the view's left and top in screen pixels.
        int[] leftTop = {0, 0};
        //获取view在屏幕中的坐标
        view.getLocationOnScreen(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        // Uses measured size, so a view not yet measured gives a zero-size box. All four edges
        // count as inside.
        int bottom = top + view.getMeasuredHeight();
        int right = left + view.getMeasuredWidth();
        // Example: a 50 by 40 view whose top-left corner is at (100, 200) spans x 100 to 150 and y
        // 200 to 240. A touch at (150, 240) is inside, and (151, 240) is not.
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }
}
