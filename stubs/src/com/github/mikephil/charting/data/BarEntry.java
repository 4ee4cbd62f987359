// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, not served; a renderer):
// one bar: its x position and its height y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
