// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, not served; a renderer):
// a vertical (left or right) axis of a bar chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
