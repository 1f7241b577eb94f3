/*
 * Restyles the base positions strip with a primary background, larger bold light-colored numbers
 * and a lighter title, and shows each team position with an ordinal "º" appended. The base
 * constructors inflate and bind the views and then call setupStyle, so the override here takes
 * effect during construction. Data arrives through the two setup overloads, which both format
 * values through parse.
 */
package com.obrinex.ttsprts.app.view.component.match.positionsView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obrinex.ttsprts.app.model.TTSMatchDTO;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PositionsCorbatView extends PositionsView {

    public PositionsCorbatView(Context context) {
        super(context);
    }

    public PositionsCorbatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PositionsCorbatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PositionsCorbatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Runs from the base init() after binding, so the three text views are already set. It does
     * not call super and replaces the base styling completely. It runs inside the superclass
     * constructor, so it must not rely on fields of this subclass.
     */
    @Override
    protected void setupStyle() {
        setBackgroundColor(TTColor.primary());
        homeTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(getContext(), homeTextView, TTFontVariable.bold);
        homeTextView.setTextSize(40.0f);

        awayTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(getContext(), awayTextView, TTFontVariable.bold);
        awayTextView.setTextSize(40.0f);

        titleTextView.setText(TTDictionary.get("POSICIÓN"));
        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setTextSize(14.0f);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.light);
    }

    @Override
    public void setup(TTSMatchDTO match) {
        // The match must be non-null. For example, a home position of "3" shows as "3º", and a
        // null position gives null text.
        homeTextView.setText(parse(match.getHomePosition()));
        awayTextView.setText(parse(match.getAwayPosition()));
    }

    /**
     * Each side is updated only when present. A missing home or away object leaves that side's
     * earlier text in place.
     */
    @Override
    public void setup(TTSMatchInformationDTO matchInformationDTO) {
        if (matchInformationDTO.getAway() != null) {
            awayTextView.setText(parse(matchInformationDTO.getAway().getPosition()));
        }
        if (matchInformationDTO.getHome() != null) {
            homeTextView.setText(parse(matchInformationDTO.getHome().getPosition()));
        }
    }

    /**
     * A null value stays null instead of becoming the literal "nullº".
     */
    private String parse(String value) {
        if (value != null)
            return value + "º";
        else
            return null;
    }

    /**
     * The incoming height constraint is dropped and an exact 56dp height is used instead. The
     * width constraint passes through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This strip is 56dp tall, 4dp shorter than the 60dp base strip.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(TTDimensionsUtil.dpToPx(56), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
