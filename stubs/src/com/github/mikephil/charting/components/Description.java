// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, not served; a renderer):
// the description text of a chart.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
