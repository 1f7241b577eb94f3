/*
 * Builds the header row of the simple standings table. ButterKnife binds the views, then the
 * background and a faint divider are painted. Three column labels get the same centered style: a
 * fixed "POS" key for position, and the constructor's title and quantity strings for the others.
 * setupTextView is protected and is called from this constructor, so an override in a subclass
 * runs before that subclass's own constructor body.
 */
package com.obrinex.ttsprts.app.view.component.standings.positionsimple;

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

public class PositionsSimpleHeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

    @BindView(R.id.backgroundView)
    protected View backgroundView;
    @BindView(R.id.lineView)
    protected View lineView;

    @BindView(R.id.positionTextView)
    protected TextView positionTextView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.pointsTextView)
    protected TextView pointsTextView;

    private Context context;

    public PositionsSimpleHeaderViewHolder(View itemView, Context context, String title, String quantityTitle) {
        super(itemView);

        // The context must be stored before the setupTextView calls below, because each call
        // applies the font with it.
        this.context = context;

        ButterKnife.bind(this, itemView);

        backgroundView.setBackgroundColor(TTColor.altSecondary());
        // Alpha 12 out of 255 leaves the divider at under 5% opacity.
        lineView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 12));

        setupTextView(positionTextView, "POS");
        setupTextView(titleTextView, title);
        setupTextView(pointsTextView, quantityTitle);
    }

    protected void setupTextView(TextView textView, String text) {
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // The text given is used as a lookup key for TTDictionary.get, not shown as is.
        textView.setText(TTDictionary.get(text));
        textView.setTextSize(12);
        // Alpha 102 out of 255 gives the labels about 40% opacity.
        textView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        // setLetterSpacing only exists from API 21, so older devices keep the default spacing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setLetterSpacing(-0.01f);
        }
        TTFont.applyFont(context, textView, TTFontVariable.regular);
    }

    public Context getContext() {
        return context;
    }

}
