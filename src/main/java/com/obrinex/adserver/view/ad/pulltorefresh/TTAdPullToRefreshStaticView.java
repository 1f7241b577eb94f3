/*
 * A static-image ad view for the pull-to-refresh header whose height follows from its width
 * through the content's heightForWidth.
 */
package com.obrinex.adserver.view.ad.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.view.ad.TTAdStaticView;

public class TTAdPullToRefreshStaticView extends TTAdStaticView {
    public TTAdPullToRefreshStaticView(Context context, TTAdContentDTO contentDTO) {
        super(context, contentDTO);
    }

    public TTAdPullToRefreshStaticView(Context context) {
        super(context);
    }

    public TTAdPullToRefreshStaticView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTAdPullToRefreshStaticView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TTAdPullToRefreshStaticView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

    @Override
    protected void load(TTAdContentDTO tTAdContentDTO) {
        super.load(tTAdContentDTO);
    }
}
