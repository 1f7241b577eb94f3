/*
 * Variant of the icon-and-title info box that uses its own layout, a translucent light background
 * and larger regular title text.
 */
package com.obrinex.ttsprts.app.view.component.match.informationView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class IconInformationCorbatView extends IconInformationView {

    public IconInformationCorbatView(Context context) {
        super(context);
    }

    public IconInformationCorbatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconInformationCorbatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IconInformationCorbatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Replaces the base init completely, so the base layout is never inflated and the base styling
     * is never applied. The layout inflated here must still provide iconImageView and
     * titleTextView, because binding requires both. The inherited setIcon and setTitle then work
     * on them unchanged. This runs from the base constructor.
     */
    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.match_info_icon_corbat, this);
        ButterKnife.bind(this, view);

        setBackgroundColor(TTColor.textLight(0.15));
        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setTextSize(14);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);
    }

}
