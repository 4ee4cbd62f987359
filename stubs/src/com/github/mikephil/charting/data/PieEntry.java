// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, not served; a renderer):
// one pie slice; its value is the entry's y.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0, value);
    }
}
