/*
 * Variant of CompareLineView with a flat, larger look. getLayout swaps in a thinner layout
 * resource, and setupStyle restyles the card and the three text views. The parent's init calls
 * both hooks: getLayout before inflation and binding, and setupStyle after the views are bound and
 * the "-" placeholders are set.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class CompareLineThinView extends CompareLineView{
    public CompareLineThinView(Context context) {
        super(context);
    }

    public CompareLineThinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CompareLineThinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CompareLineThinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void setupStyle(){
        // Flat card with primary background, no shadow and square corners, instead of the parent's
        // translucent rounded card.
        cardView.setCardBackgroundColor(TTColor.primary());
        cardView.setCardElevation(0);
        cardView.setRadius(0);

        // Values are 18sp bold here, against 16sp light in the parent.
        leftTextView.setTextSize(18f);
        leftTextView.setTextColor(TTColor.textLight());
        leftTextView.setGravity(Gravity.CENTER);
        leftTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(getContext(),leftTextView, TTFontVariable.bold);

        rightTextView.setTextSize(18f);
        rightTextView.setTextColor(TTColor.textLight());
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(getContext(),rightTextView, TTFontVariable.bold);

        // The title is centered here, whereas the parent pins it to the top.
        titleTextView.setTextSize(14f);
        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(getContext(),titleTextView, TTFontVariable.bold);
    }

    @Override
    protected int getLayout(){
        // This layout must contain the same view ids as the parent layout, because the same
        // bindings are applied to whatever getLayout returns.
        return R.layout.match_info_compare_thin;
    }

}
