/*
 * Tells whether an AppBarLayout is fully expanded or fully collapsed from a vertical scroll
 * offset.
 */
package com.rendavia.mgybsflz.utils;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout 展开/收起状态判断
 */
public class DesignViewUtils {

    /**
     * 偏移为0时完全展开
     */
    public static boolean isAppBarLayoutOpen(int verticalOffset) {
        return verticalOffset >= 0;
    }

    /**
     * 偏移达到可滚动总距离时完全收起
     */
    public static boolean isAppBarLayoutClose(AppBarLayout appBarLayout, int verticalOffset) {
        // Compares magnitudes, so a total range of 300 with an offset of -300 counts as closed.
        return appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset);
    }
}
