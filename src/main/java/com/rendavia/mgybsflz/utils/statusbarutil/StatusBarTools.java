/*
 * Two window helpers: one lets page content draw under a transparent status bar, the other reads
 * the system status bar height so that content can be padded below the bar.
 */
package com.rendavia.mgybsflz.utils.statusbarutil;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏高度、透明状态栏
 */
public class StatusBarTools {

    /**
     * 去掉状态栏背景：状态栏透明，页面内容从屏幕顶部开始绘制
     */
    public static void removeStatus(Window window) {
        // The layout flags extend the content under the status bar, and the transparent color lets
        // it show through; KitKat has only the translucent flag for this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 系统状态栏高度（px）
     */
    public static int getStatusBarHeight(Context context) {
        // Looks the platform dimension up by name; an identifier of 0 means it was not found, and
        // the height is then reported as 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
