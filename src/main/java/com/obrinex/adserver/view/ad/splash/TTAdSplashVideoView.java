/*
 * Adapts the video ad view for a full-screen splash. The video is cropped to fill its frame, and
 * the view takes match-parent params built for a FrameLayout parent.
 */
package com.obrinex.adserver.view.ad.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.crust87.texturevideoview.widget.TextureVideoView;
import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.view.ad.TTAdVideoView;

public class TTAdSplashVideoView extends TTAdVideoView {

    public TTAdSplashVideoView(Context context, TTAdContentDTO contentDTO) {
        super(context, contentDTO);
    }

    public TTAdSplashVideoView(Context context) {
        super(context);
    }

    public TTAdSplashVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTAdSplashVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TTAdSplashVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The base setup is overridden without calling super, so this single step replaces it. The
     * video then fills the view and its overflow is cropped rather than leaving empty bands.
     */
    @Override
    protected void setupVideoView() {
        this.videoView.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
    }

    /**
     * These are FrameLayout params, unlike the RelativeLayout params of the sibling splash views,
     * so they match a FrameLayout parent.
     */
    @Override
    protected void configureLayout() {
        // Creates the layout with specific parameters
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }
}
