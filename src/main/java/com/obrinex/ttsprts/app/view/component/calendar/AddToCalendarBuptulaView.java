/*
 * Compound view with an icon, a label and a background panel, which inflates add_calendar_buptula
 * into itself and switches between two states. active() gives the label the light text color on
 * the secondary background and enables the view. unActive() gives the label the secondary color on
 * a faint dark background and disables the view. Every constructor runs init, which leaves the
 * view in the active state.
 */
package com.obrinex.ttsprts.app.view.component.calendar;

import android.content.Context;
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

public class AddToCalendarBuptulaView extends FrameLayout {

    @BindView(R.id.iconImageView)
    protected ImageView iconImageView;

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.contentView)
    protected View contentView;

    public AddToCalendarBuptulaView(@NonNull Context context) {
        super(context);
        init();
    }

    public AddToCalendarBuptulaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddToCalendarBuptulaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public AddToCalendarBuptulaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // Inflating with this view as root attaches the layout to it. Binding must happen here,
        // before the steps below touch the bound fields.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.add_calendar_buptula, this));

        // TextView.setTextSize(float) treats 12 as scaled pixels.
        titleTextView.setTextSize(12);

        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);

        active();
    }

    public void active(){
        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setText(TTDictionary.get( "AÑADIR A MI CALENDARIO"));
        contentView.setBackgroundColor(TTColor.secondary());
        Glide.with(getContext()).load(R.drawable.added_calendar).into(iconImageView);
        setEnabled(true);
    }

    /**
     * Disabling means the view no longer performs clicks until active() is called again.
     */
    public void unActive(){
        titleTextView.setTextColor(TTColor.secondary());
        titleTextView.setText(TTDictionary.get( "AÑADIDO AL CALENDARIO"));
        contentView.setBackgroundColor(TTColor.textDark(0.1));
        Glide.with(getContext()).load(R.drawable.add_calendar).into(iconImageView);
        setEnabled(false);
    }

    /**
     * GONE removes the view from layout, so neighbouring views take up its space; show() restores
     * it.
     */
    public void hide(){
        setVisibility(GONE);
    }

    public void show(){
        setVisibility(VISIBLE);
    }
}
