/*
 * Shows the card comparison with themed styling. It swaps in IconCorbatCompareView as the tile
 * type and flattens both side containers to the primary color with no elevation. It also supplies
 * its own red and yellow card icons. The base init calls getIconCompareView and the two drawable
 * getters, so these overrides decide which tiles and icons that init creates.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;

public class CardsCorbatStatisticsView extends CardsStatisticsView {



    public CardsCorbatStatisticsView(Context context) {
        super(context);
    }

    public CardsCorbatStatisticsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsCorbatStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardsCorbatStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected IconCompareView getIconCompareView(){
        // The base init calls this once for the yellow tile and once for the red tile, so both get
        // the themed styling; each call must return a new instance.
        return new IconCorbatCompareView(getContext());
    }

    @Override
    protected void init() {
        // The base layout runs first so the two tiles are already in the containers that are
        // restyled below.
        super.init();
        rightContainerView.setBackgroundColor( TTColor.primary());
        rightContainerView.setCardElevation(0);

        leftContainerView.setBackgroundColor( TTColor.primary());
        leftContainerView.setCardElevation(0);
    }

    @Override
    protected int getRedCardDrawable() {
        return R.drawable.corbat_livematch_icon_redcards;
    }

    @Override
    protected int getYellowCardDrawable() {
        return R.drawable.corbat_livematch_icon_yellowcards;
    }

}
