// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting, not used from a registry): one
// slice value.
package com.github.mikephil.charting.data;

public class PieEntry {
    final float value;

    public PieEntry(float value) {
        this.value = value;
    }
}
