/*
 * Adapts the sequence ad view for a full-screen splash. It gives itself match-parent
 * RelativeLayout params and makes its image cover the whole area.
 */
package com.obrinex.adserver.view.ad.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.view.ad.TTAdSequenceView;

public class TTAdSplashSequenceView extends TTAdSequenceView {

    public TTAdSplashSequenceView(Context context, TTAdContentDTO contentDTO) {
        super(context, contentDTO);
    }

    public TTAdSplashSequenceView(Context context) {
        super(context);
    }

    public TTAdSplashSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTAdSplashSequenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TTAdSplashSequenceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Fills the parent in both directions so the splash covers all available space. The params are
     * RelativeLayout ones, so they suit a RelativeLayout parent.
     */
    @Override
    protected void configureLayout() {
        // Creates the layout with specific parameters
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The inherited loading runs first and CENTER_CROP is set afterwards, so it is the final scale
     * type. The image scales evenly until it covers the view, and any overflow is cropped off.
     */
    @Override
    protected void load(TTAdContentDTO contentDTO) {
        super.load(contentDTO);
        // Fills the view
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

}
