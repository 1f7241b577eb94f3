// Stand-in for loading-button's CircularProgressButton (br.com.simplepass:loading-button-android, served
// at no AndroidX version with this API). A Button with a rounded background that switches between its
// text and a spinner: startAnimation() hides the text, rounds the corners to the final radius and draws
// a turning arc in the spinning-bar colour; revertAnimation() brings back the text and the initial radius.
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

public class CircularProgressButton extends Button {
    private final GradientDrawable shape = new GradientDrawable();
    private final Paint spinnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float initialCornerRadius;
    private float finalCornerRadius;
    private boolean spinning;
    private CharSequence savedText;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background becomes a rounded shape in the colour the layout gave (white otherwise, so
        // that a colour filter set on it later shows its own colour).
        shape.setColor(getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : Color.WHITE);
        setBackground(shape);
        spinnerPaint.setStyle(Paint.Style.STROKE);
        spinnerPaint.setStrokeCap(Paint.Cap.ROUND);
        spinnerPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        spinnerPaint.setColor(Color.WHITE);
    }

    public void setInitialCornerRadius(float radius) {
        initialCornerRadius = radius;
        if (!spinning) shape.setCornerRadius(radius);
    }

    public void setFinalCornerRadius(float radius) {
        finalCornerRadius = radius;
        if (spinning) shape.setCornerRadius(radius);
    }

    public void setSpinningBarColor(int color) {
        spinnerPaint.setColor(color);
        invalidate();
    }

    public void startAnimation() {
        if (spinning) return;
        spinning = true;
        savedText = getText();
        setText(null);
        setClickable(false);
        shape.setCornerRadius(finalCornerRadius);
        invalidate();
    }

    public void revertAnimation() {
        if (!spinning) return;
        spinning = false;
        setText(savedText);
        setClickable(true);
        shape.setCornerRadius(initialCornerRadius);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!spinning) return;
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        arcBounds.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        // One turn a second.
        float start = (SystemClock.uptimeMillis() % 1000) * 360f / 1000f;
        canvas.drawArc(arcBounds, start, 270f, false, spinnerPaint);
        postInvalidateOnAnimation();
    }
}
