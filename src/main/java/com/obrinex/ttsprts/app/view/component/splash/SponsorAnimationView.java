/*
 * Sponsor view that plays the app_oficial Lottie animation from assets in a full-size
 * LottieAnimationView, which init adds during construction. play starts the animation. play with a
 * listener registers the listener first, so the listener receives the start and end callbacks.
 */
package com.obrinex.ttsprts.app.view.component.splash;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.core.util.TTAnimationListener;

public class SponsorAnimationView extends SponsorView {

    private LottieAnimationView animationView;

    public SponsorAnimationView(Context context) {
        super(context);
        init();
    }

    public SponsorAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SponsorAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SponsorAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        animationView = new LottieAnimationView(getContext());
        animationView.setAnimation("animations/app_oficial.json");
        animationView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(animationView);
    }

    @Override
    public void play() {
        animationView.playAnimation();
    }

    @Override
    public void play(TTAnimationListener listener) {
        // Listeners added by earlier calls are not removed here, so they keep receiving callbacks
        // on later plays.
        animationView.addAnimatorListener(listener);
        animationView.playAnimation();
    }
}
