/*
 * Settings row that shows a second, read-only text next to the title. init adds a centred TextView
 * to containerView, styled like the title but at half opacity, and setMessage fills it in.
 */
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
     * An added text view beside the inherited titleTextView. setTitle still writes the bound text
     * view from the layout; setMessage writes this added one.
     */
    private TextView messageTextView;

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

    @Override
    protected void init() {
        super.init();
        // containerView is already bound by super.init at this point. A field initializer could
        // not replace this assignment, because initializers of this class run after the superclass
        // constructor returns, and so after this init, and would overwrite the value.
        messageTextView = new TextView(getContext());
        messageTextView.setTextColor(TTColor.textDark(0.5));
        messageTextView.setGravity(Gravity.CENTER);
        // A MATCH_PARENT height with centre gravity places the text in the vertical middle of the
        // container.
        messageTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        messageTextView.setTextSize(14f);
        containerView.addView(messageTextView);
        TTFont.applyFont(getContext(), messageTextView, TTFontVariable.regular);
    }

    public void setMessage(String message) {
        messageTextView.setText(message);
    }
}
