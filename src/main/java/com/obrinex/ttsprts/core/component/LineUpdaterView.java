/*
 * Draws a progress line driven by a ValueAnimator. start builds a linear animator from 0 to 1 over
 * PERIOD that repeats forever. Each frame stores the value in progress and invalidates, and onDraw
 * fills that fraction of the width in the secondary colour. The listener runs on each repeat, not
 * on the first start. stop cancels the animator and empties the line, and start calls stop first,
 * so one animator at most drives progress.
 */
package com.obrinex.ttsprts.core.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.obrinex.ttsprts.core.util.TTColor;

/**
 * A thin line that fills from left to right while it runs. Each time it is full the listener's
 * fired is called (e.g. to refresh the page) and the line starts over, until stop.
 */
public class LineUpdaterView extends View {

    public interface LineUpdaterViewListener {
        void fired();
    }

    /**
     * In milliseconds: one fill takes 30 s, so fired comes about every 30 s while running.
     */
    private static final long PERIOD = 30000;

    private final Paint paint = new Paint();
    private LineUpdaterViewListener listener;
    private ValueAnimator animator;
    private float progress;

    public LineUpdaterView(Context context) {
        super(context);
    }

    public LineUpdaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineUpdaterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(LineUpdaterViewListener listener) {
        this.listener = listener;
    }

    /**
     * Starts over from an empty line; a running line is restarted.
     */
    public void start() {
        // Cancels any running animator so two never write progress at once.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PERIOD);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // The listener is read at each repeat, so it may be set or replaced while running.
                if (listener != null) {
                    listener.fired();
                }
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            // Cancelling ends the animator without a repeat, so stop never calls fired.
            animator.cancel();
            animator = null;
        }
        // Reset and redrawn so a stopped line shows empty.
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(TTColor.secondary());
        // For example, a width of 300 px at progress 0.5 fills 0 to 150 px across the full height.
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
