/*
 * Thin variant of the line chart view: it inflates a thinner layout, makes the background track
 * transparent, and repaints the bar as a rounded shape in the given color each time a value is
 * set.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.obrinex.ttsprts.app.R;

public class TTLineThinChartView extends TTLineChartView {
    public TTLineThinChartView(Context context) {
        super(context);
    }

    public TTLineThinChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTLineThinChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TTLineThinChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Clears the background track and gives the bar a rounded drawable resource, which stays only
     * until the first value is set.
     */
    @Override
    protected void setupStyle() {
        backgroundView.setBackgroundColor(Color.TRANSPARENT);
        lineView.setBackgroundResource(R.drawable.tags_rounded_corners);
    }

    @Override
    public void setValue(Float value, int color) {
        super.setValue(value, color);

        // A new drawable is built on every call so the bar takes the given color with 10-pixel
        // corners; it is applied after super, so it is the last background set on the bar.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(10.0f);
        gd.setColor(color);
        lineView.setBackground(gd);
    }

    @Override
    protected int getLayout() {
        return R.layout.line_chart_thin;
    }

}
