/*
 * Statistics view that inflates a layout holding a left and a right card, binds both with Butter
 * Knife, and gives them the same translucent dark fill and small corner radius.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;

public class TwoStatisticsView extends StatisticsView {

    @BindView(R.id.leftContainerView) protected CardView leftContainerView;
    @BindView(R.id.rightContainerView) protected CardView rightContainerView;

    public TwoStatisticsView(Context context) {
        super(context);
    }

    public TwoStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TwoStatisticsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Overrides the parent's init: the two-card layout is inflated into this view and bound first,
     * because the card fields stay null until bind runs.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext())
                .inflate(R.layout.match_info_two_statistics, this));

        // Alpha 102 of 255 is 40 percent opacity, so the dark text color shows as a faint panel.
        leftContainerView.setCardBackgroundColor(
                ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        // CardView radius is in pixels, so the corners stay small at 3.3.
        leftContainerView.setRadius(3.3f);

        // Same fill and radius as the left card, so the two cards match.
        rightContainerView.setCardBackgroundColor(
                ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        rightContainerView.setRadius(3.3f);
    }
}
