// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, not served; a renderer):
// told which value of a chart was selected, or that none is.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
