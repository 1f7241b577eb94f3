/*
 * Builds the column-title row above the standings rows: after binding its views it sets a
 * background, a faint divider and a dictionary label for each of the seven stat columns.
 * setupStyle() and setupTextView() are hooks for subclasses. They run from this constructor, so
 * overrides see the bound views and the context, but not subclass fields that are initialized
 * later.
 */
package com.obrinex.ttsprts.app.view.component.standings;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import org.zakariya.stickyheaders.SectioningAdapter;

public class PositionsHeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

    @BindView(R.id.backgroundView)
    protected ConstraintLayout backgroundView;
    @BindView(R.id.lineView)
    protected View lineView;
    @BindView(R.id.positionTextView)
    protected TextView positionTextView;
    @BindView(R.id.playedTextView)
    protected TextView playedTextView;
    @BindView(R.id.winsTextView)
    protected TextView winsTextView;
    @BindView(R.id.tiesTextView)
    protected TextView tiesTextView;
    @BindView(R.id.lossesTextView)
    protected TextView lossesTextView;
    @BindView(R.id.goalsDiferrencesTextView)
    protected TextView goalsDiferrencesTextView;
    @BindView(R.id.pointsTextView)
    protected TextView pointsTextView;

    private Context context;

    public PositionsHeaderViewHolder(View itemView, Context context) {
        super(itemView);
        // Set before binding and the hooks so that overrides can call getContext().
        this.context = context;
        ButterKnife.bind(this, itemView);

        // Must follow the bind call, since the default style reads backgroundView.
        setupStyle();

        lineView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), (int) (255 * 0.05)));

        setupTextView(positionTextView, "POS");
        setupTextView(playedTextView, "J");
        setupTextView(winsTextView, "G");
        setupTextView(tiesTextView, "E");
        setupTextView(lossesTextView, "P");
        setupTextView(goalsDiferrencesTextView, "DG");
        setupTextView(pointsTextView, "PT");
    }

    protected void setupStyle() {
        backgroundView.setBackgroundColor(TTColor.altSecondary());
    }

    protected void setupTextView(TextView textView, String key) {
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The short column keys go through TTDictionary.get to get the label that is shown.
        textView.setText(TTDictionary.get(key));
        textView.setTextSize(12);
        // (int) (255 * 0.4f) truncates to alpha 102 of 255.
        textView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), (int) (255 * 0.4f)));

        // setLetterSpacing exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setLetterSpacing(-0.01f);
        }

        TTFont.applyFont(context, textView, TTFontVariable.regular);
    }

    public Context getContext() {
        return context;
    }

}
