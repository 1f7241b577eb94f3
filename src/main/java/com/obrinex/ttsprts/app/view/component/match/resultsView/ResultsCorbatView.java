/*
 * A results panel variant that inflates its own layout through getLayout and replaces the header
 * styling with a primary background and a light title. The data flow of the base setup is
 * unchanged.
 */
package com.obrinex.ttsprts.app.view.component.match.resultsView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.graphics.ColorUtils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class ResultsCorbatView extends ResultsView {


    public ResultsCorbatView(Context context) {
        super(context);
    }

    public ResultsCorbatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResultsCorbatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ResultsCorbatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This replaces the base style without calling super. The divider alpha is 255 * 0.05 = 12.75,
     * which the cast truncates to 12.
     */
    @Override
    protected void setupStyle() {
        setBackgroundColor(TTColor.primary());
        lineView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), (int) (255 * 0.05)));

        titleTextView.setText(TTDictionary.get("RACHA"));
        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setTextSize(14.0f);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.light);
    }


    /**
     * The base init calls this during superclass construction, so it must return a constant and
     * must not read subclass state.
     */
    @Override
    protected int getLayout() {
        return R.layout.match_info_results_corbat;
    }
}
