/*
 * Static-image banner that, on each measure pass, takes its height from the content's
 * heightForWidth for the offered width and centres itself in its RelativeLayout parent before
 * TTAdStaticView measures it.
 */
package com.obrinex.adserver.view.ad.banner;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.view.ad.TTAdStaticView;

public class TTAdBannerStaticView extends TTAdStaticView {

    public TTAdBannerStaticView(Context context, TTAdContentDTO content) {
        super(context, content);
    }

    public TTAdBannerStaticView(Context context) {
        super(context);
    }

    public TTAdBannerStaticView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTAdBannerStaticView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TTAdBannerStaticView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Measurement
     * */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The cast requires the parent to be a RelativeLayout, and getContent must be non-null;
        // both changes are made before super.onMeasure so this same pass uses them.
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());
        layoutParams.height = getContent().heightForWidth(parentWidth);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Adds nothing to TTAdStaticView.load; it passes the content straight through.
     */
    @Override
    protected void load(TTAdContentDTO adContentDTO) {
        super.load(adContentDTO);
    }
}
