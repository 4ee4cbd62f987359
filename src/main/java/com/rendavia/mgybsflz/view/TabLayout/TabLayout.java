/*
 * Builds one tab view per page of the ViewPager's adapter inside a TabStripLayout and keeps an
 * indicator rectangle under the selected tab. setupWithViewPager hooks a page change listener and
 * a DataSetObserver, which lead to selectTab or populateTabs. Every path ends in updateIndicator,
 * which computes the rectangle, hands it to the strip through setRectF and scrolls to keep the tab
 * centered. selectedPosition and selectionOffset are shared between the pager callbacks and
 * updateIndicator. The setters for tab width, text gravity and custom tab layout rebuild every
 * tab, so they work before or after setupWithViewPager.
 */
package com.rendavia.mgybsflz.view.TabLayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendavia.mgybsflz.R;

/**
 * Tab bar for a ViewPager: one tab per page title in a TabStripLayout, which draws the indicator
 * under the selected tab. Tabs share the width when they fit and scroll sideways when they don't;
 * a tap selects the page, and the indicator follows the pager's scrolling. The tabs are rebuilt
 * whenever the pager's adapter reports a data change.
 */
public class TabLayout extends HorizontalScrollView {
    private final TabStripLayout tabStrip;
    /**
     * Shared with the strip, which draws the indicator with it in the selected text color.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int selectedColor;
    private final int normalColor;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private boolean indicatorAutoFitText;
    private int requestedTabMinWidth;
    private int gravityForText = Gravity.CENTER;
    /**
     * 0 means plain TextView tabs; any other value is a layout resource inflated for each tab.
     */
    private int myCustomViewId;
    /**
     * During a swipe, the left tab of the pair the pager is between; at rest, the selected tab.
     */
    private int selectedPosition;
    /**
     * Fraction from 0 to 1 of the way from selectedPosition to the next tab, as given by
     * onPageScrolled.
     */
    private float selectionOffset;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Rebuilds every tab when the adapter's pages change, so the tab count and titles
            // follow the adapter.
            populateTabs();
        }
    };

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Updated on every scroll frame, so the indicator slides between tabs instead of
            // jumping.
            selectedPosition = position;
            selectionOffset = positionOffset;
            updateIndicator();
        }

        @Override
        public void onPageSelected(int position) {
            // selectTab resets the offset to 0 and recolors the titles; the next onPageScrolled
            // sets the offset again.
            selectTab(position);
        }
    };

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to this view's full width when the tabs are narrower, so the
        // weight-1 tabs share that width.
        setFillViewport(true);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        selectedColor = getResources().getColor(R.color.theme_color);
        normalColor = getResources().getColor(R.color.font_82);
        indicatorPaint.setColor(selectedColor);
        tabStrip = new TabStripLayout(context);
        tabStrip.setPaint(indicatorPaint);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(0xffe5e5e5);
        divider.setSize(1, 1);
        tabStrip.setDividerDrawable(divider);
        tabStrip.setDividerPadding((int) (12 * density));
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The WRAP_CONTENT width lets the strip grow wider than this view, which is what makes the
        // tabs scroll.
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * true: the indicator is as wide as the tab's text; false: as wide as the tab.
     */
    public void setIndicatorAutoFitText(boolean indicatorAutoFitText) {
        this.indicatorAutoFitText = indicatorAutoFitText;
        // Recomputes at once, because the indicator's width depends on this flag.
        updateIndicator();
    }

    public void setNoDivider(boolean noDivider) {
        tabStrip.setShowDividers(noDivider ? LinearLayout.SHOW_DIVIDER_NONE : LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /**
     * Minimum width of each tab, in pixels.
     */
    public void setRequestedTabMinWidth(int requestedTabMinWidth) {
        this.requestedTabMinWidth = requestedTabMinWidth;
        populateTabs();
    }

    /**
     * Gravity of the title inside its tab, as in Gravity (49 is top | center_horizontal).
     */
    public void setGravityForText(int gravityForText) {
        this.gravityForText = gravityForText;
        populateTabs();
    }

    /**
     * Layout inflated for each tab instead of a plain TextView; its first TextView gets the title.
     */
    public void setMyCustomViewId(int myCustomViewId) {
        this.myCustomViewId = myCustomViewId;
        populateTabs();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Unhooks the old pager and adapter first, so a second call doesn't leave two sources
        // sending updates.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.viewPager = viewPager;
        // The adapter is read only here; an adapter set on the pager later is picked up only by
        // calling this again.
        pagerAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(dataSetObserver);
        }
        populateTabs();
    }

    private void populateTabs() {
        tabStrip.removeAllViews();
        // With no adapter the strip is left empty and its indicator cleared.
        if (pagerAdapter == null) {
            tabStrip.setRectF(null);
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (myCustomViewId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(myCustomViewId, tabStrip, false);
                // The first TextView found depth-first in the inflated layout gets the title; a
                // layout without one keeps its own content.
                titleView = findTextView(tabView);
            } else {
                titleView = new TextView(getContext());
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                titleView.setPadding(padding, padding, padding, padding);
                tabView = titleView;
            }
            if (titleView != null) {
                titleView.setText(pagerAdapter.getPageTitle(i));
                titleView.setGravity(gravityForText);
                titleView.setSingleLine(true);
            }
            // A minimum width plus weight 1 means tabs share spare width but never drop below the
            // minimum. For example, 3 tabs with short titles and a 200 px minimum in a 900 px view
            // get 300 each, while 6 tabs need 1200 px and scroll.
            tabView.setMinimumWidth(requestedTabMinWidth);
            // Copied to a final local so each click listener keeps its own tab index.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabStrip.addView(tabView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // pagerAdapter is non-null only after setupWithViewPager was given a pager, so viewPager
        // is set here; this marks the pager's current page once the tabs exist.
        selectTab(viewPager.getCurrentItem());
    }

    private static TextView findTextView(View view) {
        // Returns the view itself when it is a TextView, else the first TextView among its
        // descendants in child order, or null.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void selectTab(int position) {
        selectedPosition = position;
        // An offset of 0 puts the indicator wholly under the selected tab.
        selectionOffset = 0;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            // The selected state also lets a custom tab layout change its look through
            // state_selected drawables.
            tabView.setSelected(i == position);
            TextView titleView = findTextView(tabView);
            if (titleView != null) {
                titleView.setTextColor(i == position ? selectedColor : normalColor);
            }
        }
        updateIndicator();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tab edges are known only after layout, so the indicator is recomputed here; earlier
        // calls return while the strip width is 0.
        updateIndicator();
    }

    /**
     * Left and right edges of the indicator under the tab at position, in strip coordinates.
     */
    private float[] indicatorBounds(int position) {
        View tabView = tabStrip.getChildAt(position);
        float left = tabView.getLeft();
        float right = tabView.getRight();
        TextView titleView = findTextView(tabView);
        // With auto-fit, the indicator keeps the tab's center but takes the measured text width.
        // For example, a tab from 100 to 300 with 80 px of text gives 160 to 240.
        if (indicatorAutoFitText && titleView != null && titleView.getText() != null) {
            float textWidth = titleView.getPaint().measureText(titleView.getText().toString());
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        }
        return new float[]{left, right};
    }

    private void updateIndicator() {
        int count = tabStrip.getChildCount();
        // Waits until tabs exist, the position is in range and the strip has been laid out.
        if (count == 0 || selectedPosition < 0 || selectedPosition >= count || tabStrip.getWidth() == 0) {
            return;
        }
        float[] bounds = indicatorBounds(selectedPosition);
        // Moves each edge part of the way to the next tab's edge. For example, going from 0–200
        // toward 200–360 at offset 0.25 gives 50–240.
        if (selectionOffset > 0 && selectedPosition + 1 < count) {
            float[] next = indicatorBounds(selectedPosition + 1);
            bounds[0] += (next[0] - bounds[0]) * selectionOffset;
            bounds[1] += (next[1] - bounds[1]) * selectionOffset;
        }
        int bottom = tabStrip.getHeight();
        // The indicator is a band indicatorHeight pixels tall along the bottom of the strip.
        tabStrip.setRectF(new RectF(bounds[0], bottom - indicatorHeight, bounds[1], bottom));
        // Keeps the selected tab in view when the tabs scroll.
        View tabView = tabStrip.getChildAt(selectedPosition);
        // Centers the selected tab in this view. For example, a tab from 600 to 800 in a 400 px
        // wide view gives a target of 500.
        int target = tabView.getLeft() + tabView.getWidth() / 2 - getWidth() / 2;
        // Negative targets are clamped to 0, and HorizontalScrollView clamps the far end itself.
        scrollTo(Math.max(0, target), 0);
    }
}
