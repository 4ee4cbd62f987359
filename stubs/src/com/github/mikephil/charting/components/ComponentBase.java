// Stand-in for the MPAndroidChart library (com.github.mikephil.charting, not served; a renderer):
// a part of a chart (axis, legend, description) that can be switched on or off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
