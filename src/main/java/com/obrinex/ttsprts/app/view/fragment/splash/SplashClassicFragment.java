/*
 * Fills the inherited background container with a full-size image of the splash_bg drawable. It
 * does this from the hook that SplashGenericFragment calls first in onLoadView, so the image is in
 * place before the animations start.
 */
package com.obrinex.ttsprts.app.view.fragment.splash;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.TTApplication;

public class SplashClassicFragment extends SplashGenericFragment {

    private ImageView backgroundImageView;


    @Override
    protected void setupBackgroundView() {
        backgroundImageView = new ImageView(getContext());
        backgroundImageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        // Glide loads the image asynchronously with the application context, so the request is not
        // bound to this fragment's lifecycle. CENTER_CROP then fills the whole frame and crops
        // whatever overflows.
        Glide.with(TTApplication.getContext()).
                load(R.drawable.splash_bg).
                into(backgroundImageView);
        backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundContainerView.addView(backgroundImageView);
    }
}
