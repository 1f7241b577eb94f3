/*
 * Wraps a library pie chart in a frame so a donut chart can be placed in layouts. Each constructor
 * creates and configures the chart as a full-size child. setTitle writes the center text, set
 * replaces all slices and redraws, and animateDraw plays the entry animation, which only has
 * something to show after set. Taps do not highlight, rotation is off, and no legend, description,
 * values or markers are drawn.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.obrinex.ttsprts.core.util.TTColor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TTPieChartView extends FrameLayout {

    /**
     * Created in init, so it is non-null once any constructor returns.
     */
    protected PieChart pieChart;

    public TTPieChartView(@NonNull Context context) {
        super(context);
        init();
    }

    public TTPieChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TTPieChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TTPieChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    protected void init() {
        pieChart = new PieChart(getContext());
        pieChart.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(pieChart);

        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setUsePercentValues(false);
        pieChart.setDrawCenterText(true);
        pieChart.setHoleColor(Color.TRANSPARENT);
        pieChart.setDrawMarkers(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(false);
        // The hole takes 70 percent of the radius, leaving a thin ring; the transparent hole lets
        // the parent's background show behind the center text.
        pieChart.setHoleRadius(70);
        pieChart.setRotationEnabled(false);
    }

    public void setTitle(String title, Integer size, Typeface typeface) {
        pieChart.setCenterText(title);
        pieChart.setCenterTextColor(TTColor.textLight());
        pieChart.setCenterTextSize(size);
        pieChart.setCenterTextTypeface(typeface);
    }

    /**
     * Builds one slice per value, paired with colors by position. Both lists are reversed so each
     * value keeps its color: values [60, 40] with colors [red, blue] become slices [40, 60] with
     * [blue, red]. Collections.reverse works on the caller's colors list in place, so that list is
     * left reversed after the call. An empty values list gives a chart with no slices.
     */
    public void set(List<Float> values, List<Integer> colors) {
        List<PieEntry> entries = new ArrayList<>();
        for (Float value: values) {
            entries.add(new PieEntry(value));
        }
        Collections.reverse(entries);
        Collections.reverse(colors);

        PieDataSet set = new PieDataSet(entries, null);
        set.setColors(colors);
        set.setDrawValues(false);
        set.setSliceSpace(0);

        PieData data = new PieData(set);
        pieChart.setData(data);
        // Forces a redraw with the new data.
        pieChart.invalidate();
    }

    public void animateDraw() {
        // Animates both axes over 1000 ms each.
        pieChart.animateXY(1000, 1000);
    }
}
