// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, not served; a renderer):
// one value of a chart, at position x with value y.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
