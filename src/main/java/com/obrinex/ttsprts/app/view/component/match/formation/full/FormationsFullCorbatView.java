/*
 * Variant of the full formations view with its own layout, a primary-colored background on both
 * team containers, and light bench titles. It changes the parent only through the getLayout and
 * setupBenchTextView hooks, both used during construction, and through an override of setup.
 */
package com.obrinex.ttsprts.app.view.component.match.formation.full;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class FormationsFullCorbatView extends FormationsFullView {

    public FormationsFullCorbatView(Context context) {
        super(context);
    }

    public FormationsFullCorbatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormationsFullCorbatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FormationsFullCorbatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setup(TTSMatchInformationDTO dto) {
        // The parent fills both teams first, and only then are both containers recolored.
        // Recoloring does not change which container is visible.
        super.setup(dto);
        awayContainer.setBackgroundColor(TTColor.primary());
        homeContainer.setBackgroundColor(TTColor.primary());
    }

    @Override
    protected void setupBenchTextView(TextView view) {
        view.setText(TTDictionary.get("SUPLENTES"));
        view.setTextColor(TTColor.textLight());
        view.setTextSize(14);
        TTFont.applyFont(getContext(), view, TTFontVariable.light);
    }

    @Override
    protected int getLayout() {
        return R.layout.match_info_full_formations_corbat;
    }
}
