/*
 * Shows home and away ball possession as a two-slice pie with a percentage label on each side.
 * init inflates whatever getLayout names, binds the four views, shows "-" placeholders, applies
 * setupStyle and hides the chart. set later fills the labels and slices and fades the chart in.
 * Subclasses change the look only by overriding getLayout and setupStyle.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class PossessionView extends StatisticsView {
    /**
     * These fields are bound by ButterKnife in init, so they are null before that call and usable
     * only after it.
     */
    @BindView(R.id.pieChart)
    protected TTPieChartView pieChart;
    @BindView(R.id.cardView)
    protected CardView cardView;
    @BindView(R.id.leftTextView)
    protected TextView leftTextView;
    @BindView(R.id.rightTextView)
    protected TextView rightTextView;

    public PossessionView(Context context) {
        super(context);
    }

    public PossessionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PossessionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PossessionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflates straight into this view, so the layout's content becomes children of this
        // FrameLayout.
        View view = layoutInflater.inflate(getLayout(), this);

        ButterKnife.bind(this, view);

        leftTextView.setText("-");
        rightTextView.setText("-");
        // Must follow binding, because setupStyle reads the bound fields.
        setupStyle();

        // Animate
        pieChart.setAlpha(0f);
    }

    /**
     * Called once from init. An override replaces this whole style, so it must set everything it
     * needs.
     */
    protected void setupStyle() {
        // Card
        cardView.setCardBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        // The card fill above is the dark text colour at alpha 102 of 255, about 40% opacity.
        cardView.setRadius(3.3f);

        // Left text
        leftTextView.setTextSize(16);
        leftTextView.setTextColor(TTColor.textLight());
        leftTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(getContext(), leftTextView, TTFontVariable.light);

        // Right text
        rightTextView.setTextSize(16);
        rightTextView.setTextColor(TTColor.textLight());
        rightTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(getContext(), rightTextView, TTFontVariable.light);

        // Pie chart
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), TTFont.getInstance().pathForVariable(TTFontVariable.bold));
        pieChart.setTitle("POSESI\u00d3N", 12, typeface);
    }

    @Override
    public void set(TTSMatchInformationDTO dto) {
        // When either side or its team is missing, returns and leaves the labels and the hidden
        // chart as they were. dto itself is read without a check, so it must not be null.
        if (dto.getHome() == null || dto.getHome().getTeam() == null || dto.getAway() == null || dto.getAway().getTeam() == null) {
            return;
        }

        List<Float> values = new ArrayList<>();

        if (dto.getHome().getPossession() == null || dto.getAway().getPossession() == null) {
            // If either possession value is missing, both labels show "-" and the pie splits
            // 50/50, still in team colours.
            leftTextView.setText("-");
            rightTextView.setText("-");
            values.add(50f);
            values.add(50f);
        } else {
            // Labels show the raw strings plus "%", while the slices use the parsed values: "58"
            // and "42" give labels "58%" and "42%" and slices of 58 and 42.
            leftTextView.setText(dto.getHome().getPossession() + "%");
            rightTextView.setText(dto.getAway().getPossession() + "%");
            values.add(Float.parseFloat(dto.getHome().getPossession()));
            values.add(Float.parseFloat(dto.getAway().getPossession()));
        }

        List<Integer> colors = new ArrayList<>();
        // Colours pair with values by index, home first and away second.
        colors.add(TTColor.by(dto.getHome()));
        colors.add(TTColor.by(dto.getAway()));

        pieChart.set(values, colors);
        pieChart.animateDraw();
        // Fades in the chart that init hid.
        pieChart.animate().alpha(1f).start();
    }

    /**
     * Default layout, read once in init. Subclasses may override it with a layout that has the
     * same ids.
     */
    protected int getLayout() {
        return R.layout.match_info_possession;
    }
}
