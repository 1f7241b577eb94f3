package com.obrinex.ttsprts.app.view.component.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class SettingsTitleItemView extends SettingsItemView {

    /**
     * Shadows the inherited field. setTitle still writes the bound text view from the layout;
     * setMessage writes this added one.
     */
    private TextView titleTextView;

    public SettingsTitleItemView(Context context) {
        super(context);
    }

    public SettingsTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SettingsTitleItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The message TextView is created here and not at its declaration, since this runs inside the
     * superclass constructor.
     */
    @Override
    protected void init() {
        super.init();
        titleTextView = new TextView(getContext());
        titleTextView.setTextColor(TTColor.textDark(0.5));
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleTextView.setTextSize(14f);
        containerView.addView(titleTextView);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);
    }

    public void setMessage(String message) {
        titleTextView.setText(message);
    }
}
