/*
 * Shows or hides the status bar by toggling the window's fullscreen flag to match the activity's
 * current orientation.
 */
package com.rendavia.mgybsflz.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.WindowManager;

/**
 * 播放器横竖屏时的状态栏
 */
public class PolyvScreenUtils {

    /**
     * 按当前方向重设状态栏: hidden (full screen) in landscape, shown in portrait.
     */
    public static void reSetStatusBar(Activity activity) {
        // Any orientation other than landscape, including an undefined one, clears the flag.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
