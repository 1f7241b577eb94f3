// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting; the project's callers only switch
// it on or off). The entries here carry no labels, so the stand-in PieChart draws no legend and this
// only keeps whether it is enabled.
package com.github.mikephil.charting.components;

public class Legend {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
