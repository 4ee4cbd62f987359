// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, not served; a renderer):
// the legend of a chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
