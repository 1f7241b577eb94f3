// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting; the project's callers only
// switch it on or off). The chart's description text; the stand-in PieChart has none to draw, so it
// only keeps whether it is enabled.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
