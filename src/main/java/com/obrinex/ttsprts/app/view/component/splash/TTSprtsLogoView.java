/*
 * Powered-by logo for the splash screen. init inflates the ttsprts_logo layout, binds its Lottie
 * view and chooses which animation asset to load. play then registers a listener and starts the
 * animation, so the caller is notified as the animation runs and ends.
 */
package com.obrinex.ttsprts.app.view.component.splash;

import android.animation.Animator;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

import java.util.Arrays;
import java.util.List;

public class TTSprtsLogoView extends FrameLayout {

    @BindView(R.id.ttsprtsAnimationView)
    protected LottieAnimationView ttsprtsAnimationView;

    public TTSprtsLogoView(Context context) {
        super(context);
        init();
    }

    public TTSprtsLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TTSprtsLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TTSprtsLogoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.ttsprts_logo, this));

        AssetManager mngr = getContext().getAssets();
        // If poweredby.json is listed under animations, it is loaded with the layout's own sizing.
        // Otherwise ttsprts.json is loaded, and the view's constraint params are changed to a 3:1
        // aspect ratio at 41% of the parent width.
        try {
            List<String> result = Arrays.asList(mngr.list("animations"));
            boolean new_aminations = result.contains("poweredby.json");
            if (new_aminations) {
                ttsprtsAnimationView.setAnimation("animations/poweredby.json");
            } else {
                ((ConstraintLayout.LayoutParams) ttsprtsAnimationView.getLayoutParams()).dimensionRatio = "3:1";
                ((ConstraintLayout.LayoutParams) ttsprtsAnimationView.getLayoutParams()).matchConstraintPercentWidth = 0.41f;
                ttsprtsAnimationView.setAnimation("animations/powered/ttsprts.json");
            }
        } catch (Exception e) {
            // Any failure here is only printed, for example the asset listing throwing or the
            // layout params not being ConstraintLayout params. If it happens before setAnimation,
            // the view is left with no animation set.
            e.printStackTrace();
        }
    }

    public void play(Animator.AnimatorListener listener) {
        ttsprtsAnimationView.addAnimatorListener(listener);
        ttsprtsAnimationView.playAnimation();
    }
}
