/*
 * ListView that asks for a nearly unlimited height so that it lays out all of its rows at once.
 */
package com.rendavia.mgybsflz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures all its rows, so inside a ScrollView it shows at full height instead of
 * one row.
 */
public class MyListView extends ListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size field of a MeasureSpec holds 30 bits, and Integer.MAX_VALUE >> 2 is the largest
        // value that fits. With AT_MOST the list adds up all row heights.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
