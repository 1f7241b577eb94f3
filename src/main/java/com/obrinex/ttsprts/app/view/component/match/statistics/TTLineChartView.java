/*
 * A horizontal progress bar: a faded track with a coloured line whose width animates to a fraction
 * of the track. The track's width is only known after layout. setValue therefore either animates
 * at once or parks the value in toProcess, and the global layout listener applies it once the
 * width has been recorded.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;

public class TTLineChartView extends FrameLayout {
    @BindView(R.id.backgroundView)
    protected View backgroundView;

    @BindView(R.id.lineView)
    protected View lineView;

    /**
     * toProcess holds only the latest value set before the first layout. progressWidth is the
     * track width in pixels, and it stays null until a layout pass has run.
     */
    private Float toProcess;
    private Integer progressWidth;

    public TTLineChartView(Context context) {
        super(context);
        init();
    }

    public TTLineChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TTLineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TTLineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(getLayout(), this);
        ButterKnife.bind(this, view);

        setupStyle();

        // Listener to get the progress width
        backgroundView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered, so the width is refreshed on every layout pass,
                // while a pending value is applied once and then cleared.
                progressWidth = backgroundView.getWidth();

                if (toProcess != null) {
                    animateInternal(toProcess);
                    toProcess = null;
                }
            }
        });
    }

    protected void setupStyle() {
        backgroundView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textLight(), 26));
    }

    /**
     * value is a fraction of the track: 0.25 on a 600 px track animates the line to 150 px. The
     * colour applies at once, even when the animation has to wait for layout.
     */
    public void setValue(Float value, int color) {
        lineView.setBackgroundColor(color);

        if (progressWidth == null) {
            toProcess = value;
        } else {
            animateInternal(value);
        }
    }

    /**
     * Animates from the line's current measured width, so a new value moves on from where the bar
     * already is.
     */
    private void animateInternal(Float value) {
        Float endLineWidth = progressWidth * value;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(lineView.getMeasuredWidth(), endLineWidth);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = lineView.getLayoutParams();
                // Each frame writes the width into the line's layout params and sets them again so
                // that the line is laid out anew.
                params.width = (int) offset;
                lineView.setLayoutParams(params);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Read once in init. A subclass's layout must keep both the backgroundView and lineView ids.
     */
    protected int getLayout() {
        return R.layout.line_chart;
    }

}
