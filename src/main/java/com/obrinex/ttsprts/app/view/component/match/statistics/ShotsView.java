/*
 * Shows one ring chart per team, each with a caption beneath, under a shared title, for shot
 * counts. init inflates and styles the card and hides both charts. set sends home data to the left
 * chart and caption and away data to the right ones through load. A subclass can override load to
 * chart other counts while keeping this layout and flow. Each load call sets its chart's data,
 * starts its draw animation and fades the chart in.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.app.model.TTSMatchTeamDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class ShotsView extends StatisticsView {
    /**
     * These fields are bound by ButterKnife in init. They are protected so that subclasses can
     * restyle or refill them after calling super.init.
     */
    @BindView(R.id.leftPieChart)
    protected TTPieChartView leftPieChart;
    @BindView(R.id.rightPieChart)
    protected TTPieChartView rightPieChart;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.leftTitleTextView)
    protected TextView leftTitleTextView;
    @BindView(R.id.rightTitleTextView)
    protected TextView rightTitleTextView;
    @BindView(R.id.cardView)
    protected CardView cardView;
    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    public ShotsView(Context context) {
        super(context);
    }

    public ShotsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShotsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShotsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The layout is fixed here, so every subclass that calls super.init gets these same views.
        View view = layoutInflater.inflate(R.layout.match_info_shots, this);
        ButterKnife.bind(this, view);

        // Style
        cardView.setCardBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        // The card fill above is the dark text colour at alpha 102 of 255, about 40% opacity.
        cardView.setRadius(3.3f);

        titleTextView.setTextSize(12);
        // Default title. Subclasses overwrite it after calling super.init.
        titleTextView.setText(TTDictionary.get("REMATES"));
        titleTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);

        leftTitleTextView.setTextSize(12);
        leftTitleTextView.setTextColor(TTColor.textLight());
        // Each caption is centred under its chart.
        leftTitleTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(getContext(), leftTitleTextView, TTFontVariable.light);

        rightTitleTextView.setTextSize(12);
        rightTitleTextView.setTextColor(TTColor.textLight());
        rightTitleTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(getContext(), rightTitleTextView, TTFontVariable.light);

        // Animate
        leftPieChart.setAlpha(0f);
        // Both charts start invisible and fade in once load has given them data.
        rightPieChart.setAlpha(0f);
    }

    @Override
    public void set(TTSMatchInformationDTO dto) {
        // A null dto still runs load for both sides to show placeholders. load fades each chart in
        // by itself, so both charts appear even though this branch returns early.
        if (dto == null) {
            load(null, leftPieChart, leftTitleTextView);
            load(null, rightPieChart, rightTitleTextView);
            return;
        } else {
            // Home always fills the left side and away the right, and each side's team is passed
            // to load unchecked, so it may be null.
            load(dto.getHome(), leftPieChart, leftTitleTextView);
            load(dto.getAway(), rightPieChart, rightTitleTextView);
        }

        leftPieChart.animate();
        rightPieChart.animate();

        leftPieChart.animate().alpha(1f).start();
        rightPieChart.animate().alpha(1f).start();
    }


    /**
     * Fills one chart and its caption from one team's data. A null team, or a missing shots or
     * on-goal count, gives the faded placeholder instead. Present counts must parse as numbers.
     */
    protected void load(TTSMatchTeamDTO dto, TTPieChartView pieChartView, TextView titleTextView) {
        List<Float> values = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // The light font is loaded from assets on every call and used for the chart's centre
        // title.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), TTFont.getInstance().pathForVariable(TTFontVariable.light));
        Integer textSize = 16;

        // The placeholder is a single faded slice, a "-" centre title and an empty caption.
        if (dto == null || dto.getShots() == null || dto.getShotsOnGoal() == null) {
            values.add(50f);
            colors.add(ColorUtils.setAlphaComponent(TTColor.textLight(), 26));
            pieChartView.setTitle("-", textSize, typeface);
            titleTextView.setText("");
        } else {
            Float shots = Float.parseFloat(dto.getShots());
            Float onGoal = Float.parseFloat(dto.getShotsOnGoal());

            // Slices go on-goal first, then the other shots. For example, 12 shots with 3 on goal
            // give slices of 3 and 9.
            values.add(onGoal);
            values.add(shots - onGoal);

            // Colours match the slices by index: the team's colour for on-goal shots, then the
            // light text colour at alpha 26 of 255, about 10% opacity, for the rest.
            colors.add(TTColor.by(dto));
            colors.add(ColorUtils.setAlphaComponent(TTColor.textLight(), 26));

            pieChartView.setTitle(shots.intValue() + "", textSize, typeface);
            // The percentage is truncated: 3 of 12 gives 25, and 1 of 3 gives 33.
            titleTextView.setText((int) ((onGoal / shots) * 100) + "% AL ARCO");
        }

        pieChartView.set(values, colors);
        pieChartView.animateDraw();
        pieChartView.animate().alpha(1f).start();
    }
}
