// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting, v3 API; not used from a registry).
// A View that draws the slices of its PieData as ring sectors: each value's share of maxAngle (360 by
// default), clockwise from rotationAngle (270, the top, by default), around a hole of holeRadius percent
// of the radius, filled with the hole colour (left empty when that is transparent), with the centre
// text in the middle. animateXY grows the slices' sweep over the first duration and their radius over
// the second. Touch does nothing here (rotation, tap highlight and markers are features the callers
// switch off); the description and the legend have nothing to show.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final RectF holeOval = new RectF();
    private final Path slicePath = new Path();
    private PieData data;
    private boolean highlightPerTapEnabled = true;
    private boolean usePercentValues;
    private boolean drawCenterText = true;
    private boolean drawMarkers = true;
    private boolean rotationEnabled = true;
    private CharSequence centerText = "";
    private float holeRadiusPercent = 50f;
    private float maxAngle = 360f;
    private float rotationAngle = 270f;
    private float phaseX = 1f;
    private float phaseY = 1f;

    public PieChart(Context context) {
        super(context);
        holePaint.setColor(Color.WHITE);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(dp(12f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextSize(dp(13f));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
        invalidate();
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
        invalidate();
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        centerTextPaint.setTextSize(dp(size));
        invalidate();
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextPaint.setTypeface(typeface);
        invalidate();
    }

    /** Percent of the radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    public void setMaxAngle(float maxAngle) {
        this.maxAngle = Math.max(90f, Math.min(360f, maxAngle));
        invalidate();
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle % 360f;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        phaseAnimator(durationMillisX, true).start();
        phaseAnimator(durationMillisY, false).start();
    }

    private ValueAnimator phaseAnimator(int duration, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) phaseX = (float) animation.getAnimatedValue();
                else phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = Math.min(width, height) / 2f * phaseY;
        float hole = Math.min(width, height) / 2f * holeRadiusPercent / 100f;
        if (data != null && radius > hole) {
            float sum = data.getSum();
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // The space between slices is taken out of each slice as an angle at the outer edge.
            float spaceAngle = data.getEntryCount() > 1 ? (float) Math.toDegrees(dp(data.getSliceSpace()) / radius) : 0f;
            float angle = rotationAngle;
            for (int i = 0; i < data.getEntryCount() && sum > 0; i++) {
                float sweep = data.getValue(i) / sum * maxAngle * phaseX;
                if (sweep > 0) {
                    slicePaint.setColor(data.getColor(i));
                    float drawn = Math.max(0f, sweep - spaceAngle);
                    drawSlice(canvas, angle + (sweep - drawn) / 2f, drawn, hole);
                    if (data.isDrawValuesEnabled()) drawValue(canvas, cx, cy, radius, hole, angle + sweep / 2f, data.getValue(i), sum);
                }
                angle += sweep;
            }
        }
        if (hole > 0) canvas.drawCircle(cx, cy, hole, holePaint);
        if (drawCenterText && centerText.length() > 0) {
            float baseline = cy - (centerTextPaint.descent() + centerTextPaint.ascent()) / 2f;
            canvas.drawText(centerText, 0, centerText.length(), cx, baseline, centerTextPaint);
        }
    }

    // A ring sector from the hole to the outer oval, so that the hole stays empty whatever its colour.
    private void drawSlice(Canvas canvas, float start, float sweep, float hole) {
        slicePath.reset();
        slicePath.arcTo(oval, start, sweep, true);
        if (hole > 0) {
            float cx = oval.centerX(), cy = oval.centerY();
            holeOval.set(cx - hole, cy - hole, cx + hole, cy + hole);
            slicePath.arcTo(holeOval, start + sweep, -sweep);
        } else {
            slicePath.lineTo(oval.centerX(), oval.centerY());
        }
        slicePath.close();
        canvas.drawPath(slicePath, slicePaint);
    }

    private void drawValue(Canvas canvas, float cx, float cy, float radius, float hole, float middleAngle, float value, float sum) {
        // Written halfway between the hole and the outer edge.
        float r = (radius + hole) / 2f;
        double a = Math.toRadians(middleAngle);
        String text = usePercentValues ? String.format("%.1f %%", value / sum * 100f) : String.valueOf(value);
        canvas.drawText(text, cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)) - (valuePaint.descent() + valuePaint.ascent()) / 2f, valuePaint);
    }
}
