/*
 * Reads the screen size from the display metrics of the context's resources. It hands the status
 * bar height and transparency work to StatusBarTools and resolves the theme's dark primary color.
 */
package com.rendavia.mgybsflz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.rendavia.mgybsflz.utils.statusbarutil.StatusBarTools;

/**
 * 屏幕尺寸、状态栏
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度
     */
    public static int getStatusHeight(Context context) {
        return StatusBarTools.getStatusBarHeight(context);
    }

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    public static void setWindowStatusBarTrasparent(Activity activity) {
        StatusBarTools.removeStatus(activity.getWindow());
    }

    /**
     * 主题中的 colorPrimaryDark 颜色
     */
    public static int getDarkColorPrimary(Resources.Theme theme) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, a reference in the theme is followed to its final value, so data
        // holds the color integer rather than a resource id.
        theme.resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimaryDark, typedValue, true);
        return typedValue.data;
    }
}
