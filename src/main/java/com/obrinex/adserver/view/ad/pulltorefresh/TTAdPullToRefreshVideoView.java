/*
 * A video ad view for the pull-to-refresh header. It scales the video to fit and sets its own
 * height from the content's heightForWidth of the measured width.
 */
package com.obrinex.adserver.view.ad.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.crust87.texturevideoview.widget.TextureVideoView;
import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.view.ad.TTAdVideoView;

public class TTAdPullToRefreshVideoView extends TTAdVideoView {

    @Override
    protected void setupVideoView() {
        videoView.setScaleType(TextureVideoView.ScaleType.FIT_CENTER);
    }

    public TTAdPullToRefreshVideoView(Context context, TTAdContentDTO contentDTO) {
        super(context, contentDTO);
    }

    public TTAdPullToRefreshVideoView(Context context) {
        super(context);
    }

    public TTAdPullToRefreshVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTAdPullToRefreshVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TTAdPullToRefreshVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height size is computed and discarded.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getSize(heightMeasureSpec);

        int heightForScale = getContent().heightForWidth(width);

        getLayoutParams().height = heightForScale;

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightForScale, MeasureSpec.EXACTLY));
    }
}
