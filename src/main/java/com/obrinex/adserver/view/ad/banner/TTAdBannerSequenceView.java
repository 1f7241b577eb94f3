/*
 * Sizes a sequence ad for banner use. On each measure pass it sets its own layout height from the
 * content's heightForWidth for the offered width, so the banner keeps the content's proportions,
 * and then lets TTAdSequenceView measure as usual.
 */
package com.obrinex.adserver.view.ad.banner;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.RequiresApi;

import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.view.ad.TTAdSequenceView;

public class TTAdBannerSequenceView extends TTAdSequenceView {

    public TTAdBannerSequenceView(Context context, TTAdContentDTO content) {
        super(context, content);
    }

    public TTAdBannerSequenceView(Context context) {
        super(context);
    }

    public TTAdBannerSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTAdBannerSequenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TTAdBannerSequenceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Measurement
     * */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Must run before super.onMeasure so this pass uses the new height; the view needs layout
        // params (a parent) and non-null content.
        this.getLayoutParams().height = getContent().heightForWidth(parentWidth);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
