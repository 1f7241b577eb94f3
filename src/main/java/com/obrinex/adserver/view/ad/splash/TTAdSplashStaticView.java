/*
 * Adapts the static ad view for a full-screen splash. It takes match-parent RelativeLayout params
 * and crops its image to cover the whole view, while measuring is left to the base class.
 */
package com.obrinex.adserver.view.ad.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.view.ad.TTAdStaticView;

public class TTAdSplashStaticView extends TTAdStaticView {

    public TTAdSplashStaticView(Context context, TTAdContentDTO contentDTO) {
        super(context, contentDTO);
    }

    public TTAdSplashStaticView(Context context) {
        super(context);
    }

    public TTAdSplashStaticView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTAdSplashStaticView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TTAdSplashStaticView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only defers to the inherited measuring and adds no sizing of its own, so the size comes from
     * the base class and the layout params.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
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
     * CENTER_CROP is set only after the inherited load, so it stays as the final scale type. The
     * image scales evenly until it covers the view and is cropped at the edges.
     */
    @Override
    protected void load(TTAdContentDTO contentDTO) {
        super.load(contentDTO);
        // Fills the view
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

}
