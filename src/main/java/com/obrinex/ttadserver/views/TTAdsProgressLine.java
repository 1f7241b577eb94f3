/*
 * Horizontal progress bar made of a back line and a front line, where the front line grows through
 * the grow_in_x animation at constant speed over a given number of milliseconds. Callers start it
 * with either setLineDuration overload, which can recolor both lines first, and stop it with
 * resetLine.
 */
package com.obrinex.ttadserver.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.obrinex.ttadserver.R;

public class TTAdsProgressLine extends FrameLayout {
    private View backLine;
    private View frontLine;
    /**
     * Defaults to 1000 ms and is replaced by each setLineDuration call.
     */
    private long lineDuration = 1000;

    public TTAdsProgressLine(Context context) {
        super(context);
        initializeViews(context);
    }

    public TTAdsProgressLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public TTAdsProgressLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }


    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ttads_growing_line, this);
        backLine = findViewById(R.id.ttads_growing_line_back_line);
        frontLine = findViewById(R.id.ttads_growing_line_front_line);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public void setLineDuration(long milis) {
        this.lineDuration = milis;
        // A new Animation is loaded on every call, and startAnimation replaces any running one, so
        // calling again restarts the growth from the beginning with the new duration.
        Animation growAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.grow_in_x);
        growAnimation.setDuration(milis);
        // Linear timing makes animation progress proportional to elapsed time: with 5000 ms it is
        // half done after 2500 ms.
        growAnimation.setInterpolator(new LinearInterpolator());
        frontLine.startAnimation(growAnimation);
    }

    public void setLineDuration(long milis, int bColor, int fColor) {
        this.lineDuration = milis;
        Animation growAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.grow_in_x);
        growAnimation.setDuration(milis);
        growAnimation.setInterpolator(new LinearInterpolator());
        // Colors are applied before the animation starts, so the line never grows in its previous
        // color.
        setLineColors(bColor, fColor);
        frontLine.startAnimation(growAnimation);
    }

    public void setLineColors(int backColor, int frontColor) {
        backLine.setBackgroundColor(backColor);
        frontLine.setBackgroundColor(frontColor);
    }

    public void resetLine() {
        // clearAnimation removes the animation, so the front line returns to its plain, laid-out
        // appearance.
        backLine.clearAnimation();
        frontLine.clearAnimation();
    }

}
