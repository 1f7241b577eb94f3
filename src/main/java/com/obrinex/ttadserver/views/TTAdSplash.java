/*
 * Custom FrameLayout for a splash ad that inflates its layout and holds an image view, a
 * ScalableVideoView and a progress line for other code to fill and animate. It looks up these
 * children right after inflating, in initializeViews, so the getters work whether the view is
 * built in code or from XML.
 */
package com.obrinex.ttadserver.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obrinex.ttadserver.R;
import com.yqritc.scalablevideoview.ScalableVideoView;

public class TTAdSplash extends FrameLayout {
    private ImageView imageView;
    private ScalableVideoView scalableVideoView;
    private TTAdsProgressLine progressLine;

    public TTAdSplash(Context context) {
        super(context);
        initializeViews(context);
    }

    public TTAdSplash(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public TTAdSplash(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }


    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Adds the layout as children of this view, so the findViewById calls below can find them.
        inflater.inflate(R.layout.ttads_splash_view, this);
        imageView = (ImageView) findViewById(R.id.ttads_splash_image_view);
        scalableVideoView = (ScalableVideoView) findViewById(R.id.ttads_splash_video_view);
        progressLine = (TTAdsProgressLine) findViewById(R.id.ttads_splash_progress_line);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public ImageView getImageView() {
        return imageView;
    }

    public ScalableVideoView getScalableVideoView() {
        return scalableVideoView;
    }

    public TTAdsProgressLine getProgressLine() {
        return progressLine;
    }
}
