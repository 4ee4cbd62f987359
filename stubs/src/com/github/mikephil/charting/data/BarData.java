// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, not served; a renderer):
// the data of a bar chart.
package com.github.mikephil.charting.data;

import java.util.Collections;

public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet dataSet) {
        super(Collections.singletonList(dataSet));
    }
}
