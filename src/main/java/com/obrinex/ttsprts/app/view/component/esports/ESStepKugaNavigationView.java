/*
 * Shows which onboarding step the user is on, using a title from TTDictionary and one Lottie
 * animation whose progress range is split among the steps. showCurrent plays from the end of the
 * previous step's range to the end of the current one, then keeps replaying the current step's own
 * range. nextCurrent advances the index and calls showCurrent, stopping at the last step. init
 * builds the step list and shows step 0.
 */
package com.obrinex.ttsprts.app.view.component.esports;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class ESStepKugaNavigationView extends FrameLayout
{
    @BindView(R.id.animationView)
    protected LottieAnimationView animationView;

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    /**
     * Each entry pairs a progress range of the single animation with the title shown for it.
     */
    private List<Step> steps;
    private int current = 0;

    public ESStepKugaNavigationView(@NonNull Context context)
    {
        super(context);

        init();
    }

    public ESStepKugaNavigationView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        init();
    }

    public ESStepKugaNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init();
    }

    public ESStepKugaNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init()
    {
        // Inflating with this as root attaches the layout to the view; bind then fills the
        // annotated fields.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.kuga_step_navigation, this);
        ButterKnife.bind(this, view);

        {
            this.titleTextView.setTextColor(TTColor.textDark());
            this.titleTextView.setTextSize(16F);
            this.titleTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
            TTFont.applyFont(getContext(), this.titleTextView, TTFontVariable.regular);
        }

        {
            this.steps = new ArrayList<>();
            // The ranges leave a gap from 0.33333 to 0.666666 that plays only as the transition
            // into the second step.
            this.steps.add(new Step(0F, 0.33333F, TTDictionary.get("ONBOARDING_PICK_GAME")));
            this.steps.add(new Step(0.666666F, 1F, TTDictionary.get("ONBOARDING_REGISTER")));
        }

        showCurrent();
    }

    public void showCurrent()
    {
        // An index past the end of the list leaves title and animation unchanged.
        if (this.current < this.steps.size())
        {
            Step step = this.steps.get(this.current);

            this.titleTextView.setText(step.getTitle());

            // Each step animates from where the previous step ended
            float start = 0;
            if (this.current > 0)
                start = this.steps.get(this.current - 1).getEnd();

            this.animationView.pauseAnimation();
            this.animationView.playAnimation();
            // Dropping the previous step's listener keeps it from restarting the old range when
            // this playback ends.
            this.animationView.removeAllAnimatorListeners();
            this.animationView.addAnimatorListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {

                }

                // When the transition ends, the range narrows to the step's own start and end. The
                // listener stays attached, so every later end restarts it: for step 1 this plays
                // 0.33333 to 1 once, then 0.666666 to 1 over and over.
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    animationView.setRepeatCount(1);
                    animationView.setMinAndMaxProgress(step.start, step.end);
                    animationView.playAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {

                }
            });
            this.animationView.setRepeatCount(0);
            this.animationView.setMinAndMaxProgress(start, step.end);
            this.animationView.playAnimation();
        }
    }

    public void nextCurrent()
    {
        // With two steps the index only moves from 0 to 1; calls made at the last step do nothing.
        if (this.current == this.steps.size() - 1)
            return;

        this.current = this.current + 1;
        showCurrent();
    }

    /**
     * An inner class, so the animation listener reads its start and end fields directly.
     */
    class Step
    {
        private float start;
        private float end;
        private String title;

        public Step(float start, float end, String title)
        {
            this.start = start;
            this.end = end;
            this.title = title;
        }

        public float getStart()
        {
            return start;
        }

        public void setStart(float start)
        {
            this.start = start;
        }

        public float getEnd()
        {
            return end;
        }

        public void setEnd(float end)
        {
            this.end = end;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }
    }
}
