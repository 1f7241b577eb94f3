/*
 * Builds a splash screen from a primary-colored container, an optional background image and a
 * Lottie logo animation laid on top. When the animation ends it hands control to next() from
 * SplashCommonFragment. This class never calls preloadSplashAd(), so the inherited showAd() finds
 * no interstitial manager and goes directly to the next screen.
 */
package com.obrinex.ttsprts.app.view.fragment.splash;

import android.animation.Animator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTAnimationListener;
import com.obrinex.ttsprts.core.util.TTColor;

public class SplashCooperFragment extends SplashCommonFragment {

    @BindView(R.id.contentView)
    protected FrameLayout contentView;

    private LottieAnimationView animationView;

    private ImageView backgroundImage;


    @Override
    protected int getMainLayout() { return R.layout.fragment_ttsplash_cooper; }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        contentView.setBackgroundColor(TTColor.primary());

        backgroundImage = new ImageView(getContext());
        backgroundImage.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // getIdentifier returns 0 when no splash_bg drawable exists. In that case the image view
        // is added empty and only the primary color shows.
        int resourceId = getContext().getResources()
                .getIdentifier("splash_bg", "drawable", getContext().getPackageName());

        if (resourceId > 0)
            Glide.with(getContext())
                    .load(resourceId)
                    .into(backgroundImage);

        contentView.addView(backgroundImage);

        animationView = new LottieAnimationView(getContext());
        // The animation JSON is read from the app's assets. The view is added after the image so
        // it draws above it, and playback starts only after both views are attached.
        animationView.setAnimation("animations/splash_logo.json");
        animationView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        // The animation's end callback is the only place this class triggers next().
        animationView.addAnimatorListener(new TTAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                next();
            }
        });

        contentView.addView(animationView);

        animationView.playAnimation();
    }
}
