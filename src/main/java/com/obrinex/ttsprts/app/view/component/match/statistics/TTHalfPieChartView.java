/*
 * Reshapes the inherited pie chart into a thin half ring. init adjusts the chart after the parent
 * has set it up, and set replaces the chart's data with one slice per value, coloured by index.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class TTHalfPieChartView extends TTPieChartView {

    public TTHalfPieChartView(Context context) {
        super(context);
    }

    public TTHalfPieChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TTHalfPieChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TTHalfPieChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        // The parent must create pieChart before it is reshaped below.
        super.init();

        // A 95% hole leaves a thin ring, a 180-degree maximum angle draws only half a circle, and
        // a rotation of 180 starts the arc at the left so it curves over the top.
        pieChart.setHoleRadius(95f);
        pieChart.setMaxAngle(180f);
        pieChart.setRotationAngle(180);
    }

    @Override
    public void set(List<Float> entries, List<Integer> colors) {
        List<PieEntry> pieEntries = new ArrayList<>();

        for (Float value : entries) {
            pieEntries.add(new PieEntry(value));
        }

        // The data set has no label, draws no values on the slices and leaves no gap between them.
        // colors is matched to the entries by index.
        PieDataSet dataSet = new PieDataSet(pieEntries, null);
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        dataSet.setSliceSpace(0f);
        PieData data = new PieData(dataSet);
        pieChart.setData(data);
        // Redraws at once. No draw animation is started here.
        pieChart.invalidate();
    }
}
