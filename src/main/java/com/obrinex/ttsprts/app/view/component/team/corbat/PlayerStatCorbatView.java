/*
 * A labelled single-figure stat view: a 14 sp regular title above a 60 sp bold value. Any
 * constructor inflates the layout, binds both text views and styles them. setTitle and setValue
 * then only swap the texts, so callers must format numbers as strings first.
 */
package com.obrinex.ttsprts.app.view.component.team.corbat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PlayerStatCorbatView extends FrameLayout {
    @BindView(R.id.titleTextView) protected TextView titleTextView;
    @BindView(R.id.valueTextView) protected TextView valueTextView;

    public PlayerStatCorbatView(@NonNull Context context) {
        super(context);
        init();
    }

    public PlayerStatCorbatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerStatCorbatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlayerStatCorbatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Binding must come before the styling below. If either required id is missing from the
        // layout, construction fails.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.player_stat_corbat_view, this));

        titleTextView.setTextSize(14);
        titleTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);

        // At 60 sp the value is the dominant element, compared with the 14 sp title.
        valueTextView.setTextSize(60);
        valueTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), valueTextView, TTFontVariable.bold);
    }

    public void setTitle(String stringValue) {
        titleTextView.setText(stringValue);
    }

    /**
     * Nothing is parsed or formatted here: to show a count of 7, the caller passes "7".
     */
    public void setValue(String stringValue) {
        valueTextView.setText(stringValue);
    }
}
