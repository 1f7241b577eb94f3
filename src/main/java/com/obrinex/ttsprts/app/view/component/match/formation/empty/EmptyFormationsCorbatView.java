/*
 * Restyles the empty-formations placeholder through the two hooks its parent calls at the end of
 * construction: a primary-colored background with light message text, plus its own animation
 * asset.
 */
package com.obrinex.ttsprts.app.view.component.match.formation.empty;

import android.content.Context;
import android.util.AttributeSet;

import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class EmptyFormationsCorbatView extends EmptyFormationsView {

    public EmptyFormationsCorbatView(Context context) {
        super(context);
    }

    public EmptyFormationsCorbatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyFormationsCorbatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EmptyFormationsCorbatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void setupStyle() {
        // The parent calls this last in init, so these values replace its defaults of dark
        // translucent text on a light background.
        getView().setBackgroundColor(TTColor.primary());
        messageTextView.setTextSize(14);
        messageTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(getContext(), messageTextView, TTFontVariable.light);
    }

    /**
     * Read by the parent's init during construction, so it must return a constant and not depend
     * on this class's fields.
     */
    @Override
    protected String getAnimationName() {
        return "animations/empty_grandt.json";
    }
}
