// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, not served; a renderer):
// the horizontal axis of a bar chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
