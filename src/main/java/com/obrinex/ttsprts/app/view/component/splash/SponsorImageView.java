/*
 * Sponsor variant that shows a still image: init adds one ImageView that fills the frame. Both
 * play methods are inherited from SponsorView and do nothing, so a listener passed to
 * play(listener) gets no callbacks.
 */
package com.obrinex.ttsprts.app.view.component.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SponsorImageView extends SponsorView {

    private ImageView imageView;

    public SponsorImageView(Context context) {
        super(context);
        init();
    }

    public SponsorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SponsorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SponsorImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the view's exact size without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);
    }
}
