/*
 * Styles the sticky header above the averages table. At construction it binds the views, paints
 * the background and a faint divider, and sets each column caption from a dictionary key, using
 * the same dimmed, centred look as the data rows. Nothing is changed after construction, so the
 * header needs no per-bind setup.
 */
package com.obrinex.ttsprts.app.view.component.standings.averages;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import org.zakariya.stickyheaders.SectioningAdapter;

public class AverageHeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

    @BindView(R.id.backgroundView)
    protected View backgroundView;
    @BindView(R.id.lineView)
    protected View lineView;
    @BindView(R.id.positionTextView)
    protected TextView positionTextView;
    @BindView(R.id.playedTextView)
    protected TextView playedTextView;
    @BindView(R.id.valueTextView)
    protected TextView valueTextView;
    @BindView(R.id.pointsTextView)
    protected TextView pointsTextView;
    /**
     * Needed by TTFont.applyFont in setupTextView; it is assigned before any setupTextView call.
     */
    private Context context;

    public AverageHeaderViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        backgroundView.setBackgroundColor(TTColor.altSecondary());
        // Alpha 12 out of 255 leaves the divider at roughly 5% opacity of the dark text colour.
        lineView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 12));
        this.setupTextView(positionTextView, "POS");
        this.setupTextView(pointsTextView, "PT");
        this.setupTextView(playedTextView, "PJ");
        this.setupTextView(valueTextView, "PR");
    }

    private void setupTextView(TextView textView, String text) {
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The caption text comes from TTDictionary.get with the key the constructor passes, so
        // changing a caption means changing that key or its dictionary entry.
        textView.setText(TTDictionary.get(text));
        // Size 12, two below the data rows' 14, keeps the captions smaller than the values beneath
        // them.
        textView.setTextSize(12);
        textView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setLetterSpacing(-0.01f);
        }
        TTFont.applyFont(context, textView, TTFontVariable.regular);
    }
}
