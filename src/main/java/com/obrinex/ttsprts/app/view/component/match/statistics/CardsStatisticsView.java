/*
 * Shows yellow and red card counts, home against away, in the two containers supplied by
 * TwoStatisticsView. init builds one tile per card type through the overridable getIconCompareView
 * factory and labels each with an icon and a title. Yellow goes in the left container and red in
 * the right. set then fills both tiles from the match's home and away teams, falling back to
 * dashes when either team is missing. Subclasses change the look by overriding the factory and the
 * two drawable getters.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;

public class CardsStatisticsView extends TwoStatisticsView {

    /**
     * Created in init, so set must not be called before init has run.
     */
    private IconCompareView yellowCardsCompareView;
    private IconCompareView redCardsCompareView;

    public CardsStatisticsView(Context context) {
        super(context);
    }

    public CardsStatisticsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardsStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        super.init();

        // Each factory call must yield a separate view, because each tile is added to a different
        // container and a view can have only one parent.
        yellowCardsCompareView= getIconCompareView();
        // MATCH_PARENT in both dimensions makes the tile fill its container.
        yellowCardsCompareView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        yellowCardsCompareView.setIconAndTitle(getYellowCardDrawable(),"AMARILLAS");
        leftContainerView.addView(yellowCardsCompareView);

        redCardsCompareView= getIconCompareView();
        redCardsCompareView.setIconAndTitle(getRedCardDrawable(),"ROJAS");
        redCardsCompareView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rightContainerView.addView(redCardsCompareView);
    }

    protected IconCompareView getIconCompareView(){
        return new IconCompareView(getContext());
    }

    @Override
    public void set(TTSMatchInformationDTO match) {
        // If either team is absent, both tiles show "-" on both sides instead of a half-filled
        // comparison.
        if(match.getAway()==null || match.getHome()==null){
            yellowCardsCompareView.set("-", "-");

            redCardsCompareView.set("-", "-");
            return;
        }
        // Home goes on the left and away on the right of each tile; IconCompareView.set turns a
        // null count into "-".
        yellowCardsCompareView.set(match.getHome().getYellowCards(), match.getAway().getYellowCards());

        redCardsCompareView.set(match.getHome().getRedCards(), match.getAway().getRedCards());
    }

    /**
     * Default icons; the themed subclass overrides both getters.
     */
    protected int getRedCardDrawable() {
        return R.drawable.home_livematch_estadisticas_roja;
    }

    protected int getYellowCardDrawable() {
        return R.drawable.home_livematch_estadisticas_amarilla;
    }
}
