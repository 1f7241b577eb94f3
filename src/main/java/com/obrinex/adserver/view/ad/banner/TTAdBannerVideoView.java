/*
 * Video banner based on TTAdVideoView that sizes its height from the content's heightForWidth for
 * the offered width on each measure pass, and scales its TextureVideoView with FIT_START.
 */
package com.obrinex.adserver.view.ad.banner;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.RequiresApi;

import com.crust87.texturevideoview.widget.TextureVideoView;
import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.view.ad.TTAdVideoView;

public class TTAdBannerVideoView extends TTAdVideoView {
    public TTAdBannerVideoView(Context context, TTAdContentDTO content) {
        super(context, content);
    }

    public TTAdBannerVideoView(Context context) {
        super(context);
    }

    public TTAdBannerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTAdBannerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TTAdBannerVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Does not call super; its only setup is the FIT_START scale type, which fits the whole frame
     * inside the view, anchored at the start edge.
     */
    @Override
    protected void setupVideoView() {
        videoView.setScaleType(TextureVideoView.ScaleType.FIT_START);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);


        // Set before super.onMeasure so this pass measures with the new height; getContent must be
        // non-null and the view must already have layout params.
        this.getLayoutParams().height = getContent().heightForWidth(parentWidth);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
