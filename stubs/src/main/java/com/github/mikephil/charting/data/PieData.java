// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting, not used from a registry): the data
// set a PieChart draws. PieChart reads it through the accessors below, which are for the chart only.
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /** Number of slices. */
    public int getEntryCount() {
        return dataSet.entries.size();
    }

    /** Value of slice i. */
    public float getValue(int i) {
        return dataSet.entries.get(i).value;
    }

    /** Sum of all values. */
    public float getSum() {
        return dataSet.sum();
    }

    /** Colour of slice i. */
    public int getColor(int i) {
        return dataSet.colorAt(i);
    }

    public boolean isDrawValuesEnabled() {
        return dataSet.drawValues;
    }

    /** Space between slices, in dp. */
    public float getSliceSpace() {
        return dataSet.sliceSpace;
    }
}
