// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, not served; a renderer):
// turns an axis value into the label shown for it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
