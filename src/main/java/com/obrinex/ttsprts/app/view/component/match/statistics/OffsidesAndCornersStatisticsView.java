/*
 * Shows offsides and corner kicks, home against away, in the two containers from
 * TwoStatisticsView. init creates two tiles via the getIconCompareView factory and gives each an
 * icon from an overridable getter and a fixed title. It adds offsides to the left container and
 * corners to the right. set reads the counts from the match's home and away teams, or shows dashes
 * when either team is missing.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;

public class OffsidesAndCornersStatisticsView extends TwoStatisticsView {

    /**
     * Created in init, so set assumes init has already run.
     */
    private IconCompareView offsidesCompareView;
    private IconCompareView cornersCompareView;

    public OffsidesAndCornersStatisticsView(Context context) {
        super(context);
    }

    public OffsidesAndCornersStatisticsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OffsidesAndCornersStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OffsidesAndCornersStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        super.init();
        // Factory hook: themed subclasses return their own tile type here.
        offsidesCompareView= getIconCompareView();
        // MATCH_PARENT in both dimensions makes the tile fill its container.
        offsidesCompareView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        offsidesCompareView.setIconAndTitle(getOffsideDrawable(), "OFFSIDES");
        leftContainerView.addView(offsidesCompareView);

        cornersCompareView= getIconCompareView();
        cornersCompareView.setIconAndTitle(getCornerDrawable(),"CORNERS");
        cornersCompareView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rightContainerView.addView(cornersCompareView);
    }

    protected IconCompareView getIconCompareView(){
        return new IconCompareView(getContext());
    }

    @Override
    public void set(TTSMatchInformationDTO match) {
        // If either team is missing, all four values show "-", so one side is never filled while
        // the other is blank.
        if(match.getAway()==null || match.getHome()==null){
            offsidesCompareView.set("-", "-");

            cornersCompareView.set("-", "-");
            return;
        }
        // Home goes on the left and away on the right of each tile; a null count becomes "-" in
        // IconCompareView.set.
        offsidesCompareView.set(match.getHome().getOffsides(), match.getAway().getOffsides());

        cornersCompareView.set(match.getHome().getCornerKicks(), match.getAway().getCornerKicks());
    }

    /**
     * Default icons; the themed subclass overrides both getters.
     */
    protected int getCornerDrawable() {
        return R.drawable.home_livematch_estadisticas_corner;
    }

    protected int getOffsideDrawable() {
        return R.drawable.home_livematch_estadisticas_offside;
    }
}
