/*
 * Changes how long a ViewPager page change takes. Through reflection it swaps the pager's private
 * scroller for one that always scrolls for a fixed time.
 */
package com.rendavia.mgybsflz.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 设置 ViewPager 翻页动画的时长
 */
public class ViewPagerUtil {

    public static void setViewPagerScroller(ViewPager viewPager, int duration) {
        try {
            // Both field names are private details of the support ViewPager. If either is missing,
            // the exception is printed and the pager keeps its own scroller.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // The interpolator field is static, hence get(null), and reusing it keeps the pager's
            // easing curve.
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            scrollerField.set(viewPager, new FixedSpeedScroller(viewPager.getContext(), interpolator, duration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 忽略传入时长、固定用给定时长滚动的 Scroller
     */
    private static class FixedSpeedScroller extends Scroller {

        private int duration;

        FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The caller's duration is ignored; with 800, for example, every page change takes 800
            // ms whatever distance it covers.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
