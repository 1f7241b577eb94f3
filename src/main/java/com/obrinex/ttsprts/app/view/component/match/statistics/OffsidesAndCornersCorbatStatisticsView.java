/*
 * Themed offsides-and-corners panel. The base init asks getIconCompareView for both tiles, so
 * overriding it yields IconCorbatCompareView tiles. The two drawable overrides supply the themed
 * icons. After the base init has added the tiles, this init flattens both containers to the
 * primary color with no elevation, as the themed cards panel does.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;

public class OffsidesAndCornersCorbatStatisticsView extends OffsidesAndCornersStatisticsView {


    public OffsidesAndCornersCorbatStatisticsView(Context context) {
        super(context);
    }

    public OffsidesAndCornersCorbatStatisticsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OffsidesAndCornersCorbatStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OffsidesAndCornersCorbatStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected IconCompareView getIconCompareView(){
        // The base init calls this twice, once per tile, so it must return a new instance each
        // time.
        return new IconCorbatCompareView(getContext());
    }

    @Override
    protected void init() {
        // The base layout runs first so both tiles are already in the containers restyled below.
        super.init();
        rightContainerView.setBackgroundColor( TTColor.primary());
        rightContainerView.setCardElevation(0);

        leftContainerView.setBackgroundColor( TTColor.primary());
        leftContainerView.setCardElevation(0);
    }

    @Override
    protected int getCornerDrawable() {
        return R.drawable.corbat_livematch_icon_corners;
    }

    @Override
    protected int getOffsideDrawable() {
        return R.drawable.corbat_livematch_icon_offsides;
    }
}
