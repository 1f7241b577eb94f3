// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting, not used from a registry): the
// entries of a pie with their colours (the i-th entry takes the i-th colour, repeating), whether the
// values are written on the slices, and the space between slices in dp.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    final List<PieEntry> entries;
    final String label;
    final List<Integer> colors = new ArrayList<>();
    boolean drawValues = true;
    float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setSliceSpace(float spaceDp) {
        sliceSpace = spaceDp;
    }

    int colorAt(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    float sum() {
        float sum = 0;
        for (PieEntry entry : entries) sum += entry.value;
        return sum;
    }
}
