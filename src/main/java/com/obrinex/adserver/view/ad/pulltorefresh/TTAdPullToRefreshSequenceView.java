/*
 * A sequence ad view for the pull-to-refresh header that sets its own height from the content's
 * aspect for whatever width it is given.
 */
package com.obrinex.adserver.view.ad.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.view.ad.TTAdSequenceView;

public class TTAdPullToRefreshSequenceView extends TTAdSequenceView {

    public TTAdPullToRefreshSequenceView(Context context, TTAdContentDTO contentDTO) {
        super(context, contentDTO);
    }

    public TTAdPullToRefreshSequenceView(Context context) {
        super(context);
    }

    public TTAdPullToRefreshSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTAdPullToRefreshSequenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TTAdPullToRefreshSequenceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height size is computed and discarded.
        MeasureSpec.getSize(heightMeasureSpec);

        int heightForScale = getContent().heightForWidth(width);

        getLayoutParams().height = heightForScale;

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightForScale, MeasureSpec.EXACTLY));
    }
}
