/*
 * Restyles the column header so the background takes the primary color and each label, once the
 * base setup has set its text, turns bold, 14sp and light-colored.
 */
package com.obrinex.ttsprts.app.view.component.standings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PositionsHeaderCorbatViewHolder extends PositionsHeaderViewHolder {

    public PositionsHeaderCorbatViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    protected void setupStyle() {
        backgroundView.setBackgroundColor(TTColor.primary());
    }

    @Override
    protected void setupTextView(TextView textView, String key) {
        // The base call runs first so these later font, size and color calls replace its regular,
        // 12sp, faded styling.
        super.setupTextView(textView, key);

        TTFont.applyFont(getContext(), textView, TTFontVariable.bold);
        textView.setTextSize(14);
        textView.setTextColor(TTColor.textLight());
    }
}
