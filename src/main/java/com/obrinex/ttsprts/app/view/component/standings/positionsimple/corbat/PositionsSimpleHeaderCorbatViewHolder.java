/*
 * Restyles the simple header with the primary background and bold, larger, light-colored labels.
 * Everything else is inherited, including the layout, the binding and the "POS" key.
 */
package com.obrinex.ttsprts.app.view.component.standings.positionsimple.corbat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obrinex.ttsprts.app.view.component.standings.positionsimple.PositionsSimpleHeaderViewHolder;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PositionsSimpleHeaderCorbatViewHolder extends PositionsSimpleHeaderViewHolder {

    public PositionsSimpleHeaderCorbatViewHolder(View itemView, Context context, String title, String quantityTitle) {
        super(itemView, context, title, quantityTitle);

        // Runs after the parent constructor has painted altSecondary, so this color replaces it.
        backgroundView.setBackgroundColor(TTColor.primary());
    }

    @Override
    protected void setupTextView(TextView textView, String text) {
        // The parent applies its regular font, size 12 and faded color first. The lines below then
        // override those, so each label ends up bold, size 14 and in the light text color.
        super.setupTextView(textView, text);
        TTFont.applyFont(getContext(), textView, TTFontVariable.bold);
        textView.setTextSize(14);
        textView.setTextColor(TTColor.textLight());
    }
}
