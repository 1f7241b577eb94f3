/*
 * A variant of the possession card with a flat, solid card, larger bold side labels and its own
 * layout. It only overrides the two hooks that the parent's init calls. getLayout picks what is
 * inflated and bound, and setupStyle runs right after binding. That layout must therefore carry
 * every view id the parent binds.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PossessionHalfPieView extends PossessionView {
    public PossessionHalfPieView(Context context) {
        super(context);
    }

    public PossessionHalfPieView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PossessionHalfPieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PossessionHalfPieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void setupStyle() {
        // Card
        cardView.setCardBackgroundColor(TTColor.primary());
        // Zero radius and zero elevation give a square-cornered card with no shadow, in place of
        // the parent's rounded, translucent one.
        cardView.setRadius(0);
        cardView.setCardElevation(0);

        // Left text
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        leftTextView.setTextColor(TTColor.textLight());
        // The labels are sized in dip, not in the default unit the parent uses, so they do not
        // follow the user's font scale.
        leftTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(getContext(), leftTextView, TTFontVariable.bold);

        // Right text
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        rightTextView.setTextColor(TTColor.textLight());
        rightTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(getContext(), rightTextView, TTFontVariable.bold);

        // Pie chart
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), TTFont.getInstance().pathForVariable(TTFontVariable.bold));
        // Same title as the parent's style, but at size 14 instead of 12.
        pieChart.setTitle("POSESI\u00d3N", 14, typeface);
    }

    @Override
    protected int getLayout() {
        // Inflated by the parent's init in place of the default possession layout.
        return R.layout.match_info_possession_corbat;
    }
}
