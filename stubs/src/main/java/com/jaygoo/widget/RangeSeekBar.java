// Stand-in for jaygoo's RangeSeekBar (com.github.Jay-Goo:RangeSeekBar 2.x, not used from a registry). A
// View with a track between min and max (the default progress colour), the chosen range between the
// two thumbs (the progress colour) and, above a thumb being dragged, a bubble with its value written
// with the indicator's decimal format and string format. A drag moves the nearer thumb, never past the
// other one, and reports each change as from the user; setValue reports its change as not from the user.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Draws a two-thumb range slider and turns touches into thumb moves and listener calls, taking its
 * range, colours, bar height and bubble format only from the setters: in this stub the constructor
 * hands the AttributeSet to View and reads none of the library's rsb_ layout attributes, unlike
 * RangeSeekBar, which takes settings such as its colours, min and max from XML.
 */
public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnRangeChangedListener listener;
    private int progressDefaultColor = Color.LTGRAY;
    private int progressColor = Color.DKGRAY;
    private float progressHeight;
    private float min = 0f;
    private float max = 100f;
    private DecimalFormat decimalFormat;
    private String stringFormat = "%s";
    private SeekBar dragged;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressHeight = dp(2);
        rightSeekBar.value = max;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgressColor(int progressDefaultColor, int progressColor) {
        this.progressDefaultColor = progressDefaultColor;
        this.progressColor = progressColor;
        invalidate();
    }

    /** Height in px. */
    public void setProgressHeight(int progressHeight) {
        this.progressHeight = progressHeight;
        requestLayout();
        invalidate();
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        decimalFormat = new DecimalFormat(pattern);
        invalidate();
    }

    public void setIndicatorTextStringFormat(String format) {
        stringFormat = format;
        invalidate();
    }

    /** Sets the bounds; the values are kept inside them. */
    public void setRange(float min, float max) {
        if (max <= min) throw new IllegalArgumentException("max must be greater than min");
        this.min = min;
        this.max = max;
        leftSeekBar.value = clamp(leftSeekBar.value, min, max);
        rightSeekBar.value = clamp(rightSeekBar.value, leftSeekBar.value, max);
        invalidate();
    }

    public void setValue(float leftValue, float rightValue) {
        leftSeekBar.value = clamp(Math.min(leftValue, rightValue), min, max);
        rightSeekBar.value = clamp(Math.max(leftValue, rightValue), min, max);
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, false);
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }

    private float thumbRadius() {
        return Math.max(dp(10), progressHeight / 2f + dp(2));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius() - trackLeft());
    }

    private float xOf(float value) {
        return trackLeft() + (value - min) / (max - min) * trackWidth();
    }

    private float valueAt(float x) {
        return clamp(min + (x - trackLeft()) / trackWidth() * (max - min), min, max);
    }

    private float bubbleHeight() {
        return textPaint.getTextSize() + dp(8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the bubble above the thumbs.
        int wanted = (int) Math.ceil(getPaddingTop() + bubbleHeight() + dp(4) + 2 * thumbRadius() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() - getPaddingBottom() - thumbRadius();
        float half = progressHeight / 2f;
        paint.setColor(progressDefaultColor);
        rect.set(trackLeft(), cy - half, trackLeft() + trackWidth(), cy + half);
        canvas.drawRoundRect(rect, half, half, paint);
        paint.setColor(progressColor);
        rect.set(xOf(leftSeekBar.value), cy - half, xOf(rightSeekBar.value), cy + half);
        canvas.drawRect(rect, paint);
        drawThumb(canvas, leftSeekBar, cy);
        drawThumb(canvas, rightSeekBar, cy);
    }

    private void drawThumb(Canvas canvas, SeekBar seekBar, float cy) {
        float x = xOf(seekBar.value);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, thumbRadius(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(progressColor);
        canvas.drawCircle(x, cy, thumbRadius(), paint);
        paint.setStyle(Paint.Style.FILL);
        if (!seekBar.dragging) return;
        String text = indicatorText(seekBar.value);
        float width = textPaint.measureText(text) + dp(12);
        float bottom = cy - thumbRadius() - dp(4);
        rect.set(x - width / 2f, bottom - bubbleHeight(), x + width / 2f, bottom);
        paint.setColor(seekBar.indicatorBackgroundColor);
        canvas.drawRoundRect(rect, dp(4), dp(4), paint);
        canvas.drawText(text, x, rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    private String indicatorText(float value) {
        String number = decimalFormat != null ? decimalFormat.format(value) : String.valueOf(value);
        return String.format(stringFormat, number);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // The nearer thumb; on a tie, the one that can move towards the touch.
                float toLeft = Math.abs(x - xOf(leftSeekBar.value));
                float toRight = Math.abs(x - xOf(rightSeekBar.value));
                dragged = toLeft < toRight || (toLeft == toRight && x < xOf(leftSeekBar.value)) ? leftSeekBar : rightSeekBar;
                dragged.dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, dragged == leftSeekBar);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) moveTo(event.getX());
                    dragged.dragging = false;
                    boolean isLeft = dragged == leftSeekBar;
                    dragged = null;
                    invalidate();
                    if (listener != null) listener.onStopTrackingTouch(this, isLeft);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float value = valueAt(x);
        if (dragged == leftSeekBar) value = Math.min(value, rightSeekBar.value);
        else value = Math.max(value, leftSeekBar.value);
        if (value == dragged.value) return;
        dragged.value = value;
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, true);
    }
}
