// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, not served; a renderer):
// a plain view that keeps the data, legend and description it is given and draws
// nothing. highlightValue looks the entry up in the data and tells the listener about it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    private T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean touchEnabled = true;
    private OnChartValueSelectedListener selectionListener;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Off: touches are not taken and go on to the parent.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void highlightValue(Highlight highlight) {
        highlightValue(highlight, false);
    }

    /**
     * Selects the entry the highlight names (none for null or a highlight outside the data) and,
     * if asked, tells the listener.
     */
    public void highlightValue(Highlight highlight, boolean callListener) {
        Entry entry = null;
        if (highlight != null && data != null && highlight.getDataSetIndex() < data.getDataSetCount()) {
            DataSet<? extends Entry> dataSet = data.getDataSetByIndex(highlight.getDataSetIndex());
            // Takes x as the entry's index in its data set. MPAndroidChart does the same for a pie
            // chart, but for a bar chart it looks for an entry whose x and y both equal the
            // highlight's. So the two agree only for bars placed at x 0, 1, 2 and so on.
            int index = (int) highlight.getX();
            if (index >= 0 && index < dataSet.getEntryCount()) {
                entry = dataSet.getEntryForIndex(index);
            }
        }
        invalidate();
        if (callListener && selectionListener != null) {
            if (entry != null) {
                selectionListener.onValueSelected(entry, highlight);
            } else {
                selectionListener.onNothingSelected();
            }
        }
    }
}
