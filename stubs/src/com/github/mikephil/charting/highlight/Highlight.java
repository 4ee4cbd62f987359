// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, not served; a renderer):
// names a value to highlight: its x (for the charts here, the entry's index) and the index of
// its data set; the value y it is given is the entry's own, so the stand-in keeps none.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
