/*
 * IconCompareView that changes only the styling: larger bold values and a lighter title. The
 * parent constructor calls setupStyle, so this override runs during construction, after the views
 * are bound.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class IconCorbatCompareView extends IconCompareView {

    public IconCorbatCompareView(Context context) {
        super(context);
    }

    public IconCorbatCompareView(Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public IconCorbatCompareView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IconCorbatCompareView(Context context,  AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void setupStyle(){
        // Values are 20sp bold, against 16sp light in the parent.
        leftTextView.setTextSize(20f);
        leftTextView.setTextColor(TTColor.textLight());
        leftTextView.setGravity(Gravity.CENTER);
        // The left value is aligned to its end and the right value to its start, so in
        // left-to-right text the two numbers sit toward the middle instead of each being centered.
        leftTextView.setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
        TTFont.applyFont(getContext(),leftTextView, TTFontVariable.bold);

        rightTextView.setTextSize(20f);
        rightTextView.setTextColor(TTColor.textLight());
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        TTFont.applyFont(getContext(),rightTextView, TTFontVariable.bold);

        // The title is 14sp light, the reverse of the parent's 12sp bold.
        titleTextView.setTextSize(14f);
        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(getContext(),titleTextView, TTFontVariable.light);
    }
}
