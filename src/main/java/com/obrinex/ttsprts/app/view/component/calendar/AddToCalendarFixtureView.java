/*
 * Smaller compound calendar button that inflates add_calendar_fixture into itself and toggles
 * between a schedule state and a scheduled state. Each state tints the icon with a color filter,
 * loads a drawable through Glide, sets the label through TTDictionary.get and changes the enabled
 * flag. Unlike AddToCalendarBuptulaView, it never changes the panel background. Every constructor
 * runs init, which leaves the view in the active state.
 */
package com.obrinex.ttsprts.app.view.component.calendar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class AddToCalendarFixtureView extends FrameLayout {

    @BindView(R.id.iconImageView)
    protected ImageView iconImageView;

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.contentView)
    protected View contentView;

    public AddToCalendarFixtureView(@NonNull Context context) {
        super(context);
        init();
    }

    public AddToCalendarFixtureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddToCalendarFixtureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public AddToCalendarFixtureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.add_calendar_fixture, this));

        // 10 scaled pixels, paired with the light font variant below.
        titleTextView.setTextSize(10);

        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.light);

        active();
    }

    public void active(){
        titleTextView.setTextColor(TTColor.secondary());
        titleTextView.setText(TTDictionary.get( "Agendar"));
        // The filter stays on the ImageView, so it also tints the drawable that Glide loads next.
        iconImageView.setColorFilter(TTColor.secondary(), PorterDuff.Mode.MULTIPLY);
        Glide.with(getContext()).load(R.drawable.calendar_add).into(iconImageView);
        setEnabled(true);
    }

    public void unActive(){
        // The inactive state uses a fixed gray hex value instead of a theme color, for both the
        // label and the icon tint.
        titleTextView.setTextColor(TTColor.getInstance().byHex("#aaaaaa"));
        titleTextView.setText(TTDictionary.get( "Agendado"));
        iconImageView.setColorFilter(TTColor.getInstance().byHex("#aaaaaa"), PorterDuff.Mode.MULTIPLY);
        Glide.with(getContext()).load(R.drawable.calendar_ok).into(iconImageView);
        // Disabled, so the view stops performing clicks until active() is called again.
        setEnabled(false);
    }

    public void hide(){
        setVisibility(GONE);
    }

    public void show(){
        setVisibility(VISIBLE);
    }
}
