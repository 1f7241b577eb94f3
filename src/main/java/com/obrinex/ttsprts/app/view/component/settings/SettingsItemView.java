/*
 * Builds one row of a settings list: init inflates the settings_item layout into this FrameLayout,
 * binds its four child views by id through ButterKnife, and styles the title and the divider line.
 * Every constructor ends in init. Subclasses override init to add widgets to containerView after
 * calling super.init, so the bound fields are already set when their code runs.
 */
package com.obrinex.ttsprts.app.view.component.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class SettingsItemView extends FrameLayout {

    @BindView(R.id.containerView)
    protected FrameLayout containerView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.iconImageView)
    protected ImageView iconImageView;
    @BindView(R.id.lineView)
    protected View lineView;

    public SettingsItemView(Context context) {
        super(context);
        init();
    }

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SettingsItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    protected void init() {
        // Passing this as the root attaches the inflated views under this view and returns this,
        // so ButterKnife finds the ids among those children. Every bound field below is null until
        // this line has run.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.settings_item, this));
        titleTextView.setTextSize(14f);
        titleTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);
        // The divider takes the dark text colour at alpha 24 out of 255, about 9% opacity, so it
        // shows as a faint line under the row.
        lineView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 24));
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }
}
