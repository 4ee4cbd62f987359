/*
 * Converts between dp and px with the display density from the context's resources; dp2px only
 * forwards to dip2px.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;

/**
 * dp 与 px 换算（按屏幕密度）
 */
public class DensityUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 10.3dp at
        // density 2.0 gives 20.6 + 0.5 = 21.1, then 21.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * px 转 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
