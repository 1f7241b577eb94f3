/*
 * Shows one team's pass accuracy as a ring chart, reusing the shots card that it extends. The
 * inherited init builds and styles the card, and then this init swaps the background image and the
 * title. The inherited set calls load once per side, and this version of load charts received
 * passes against the rest of the attempted ones. Both counts must be numeric strings.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchTeamDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class PassesView extends ShotsView {
    public PassesView(Context context) {
        super(context);
    }

    public PassesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PassesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PassesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init() {
        // Must run first, because it inflates and binds the image and title views that the next
        // two steps use.
        super.init();

        // Background
        Glide.with(getContext()).load(R.drawable.home_livematch_estadisticas_overlay_pases).into(backgroundImageView);

        // Title
        titleTextView.setText(TTDictionary.get("PASES"));
    }

    @Override
    protected void load(TTSMatchTeamDTO dto, TTPieChartView pieChartView, TextView titleTextView) {
        List<Float> values = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), TTFont.getInstance().pathForVariable(TTFontVariable.light));
        Integer textSize = 16;

        // Without both counts the ring is one faded full slice titled "-", and the side label
        // is emptied.
        if (dto == null || dto.getPassesAttempted() == null || dto.getPassesReceived() == null) {
            values.add(50f);
            colors.add(ColorUtils.setAlphaComponent(TTColor.textLight(), 26));
            pieChartView.setTitle("-", textSize, typeface);
            titleTextView.setText("");
        } else {
            // Both counts arrive as strings, and parseFloat throws NumberFormatException on any
            // value that is not numeric.
            Float attempted = Float.parseFloat(dto.getPassesAttempted());
            Float received = Float.parseFloat(dto.getPassesReceived());

            // Slices go received first, then the remainder, and the colours below follow the same
            // order. For example, 400 attempted and 300 received give slices of 300 and 100.
            values.add(received);
            values.add(attempted - received);

            colors.add(TTColor.by(dto));
            colors.add(ColorUtils.setAlphaComponent(TTColor.textLight(), 26));

            // The ring's centre shows the attempted total as a whole number, for example "400".
            pieChartView.setTitle(attempted.intValue() + "", textSize, typeface);
            // The percentage is truncated, not rounded: 300 of 400 gives 75, and 2 of 3 gives 66.
            titleTextView.setText((int) ((received / attempted) * 100) + "% CORRECTOS");
        }

        pieChartView.set(values, colors);
        pieChartView.animateDraw();
        // Fades in the chart that the inherited init left at alpha 0.
        pieChartView.animate().alpha(1f).start();
    }
}
