/*
 * A card view that shows a fixed title taken from the dictionary and two large figures, one for
 * yellow cards and one for red cards. Each constructor runs init, which inflates the layout into
 * this view, binds the three text views and styles them. After that the two setters only replace
 * the figure texts, which arrive as strings the caller has already formatted.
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
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PlayerCardCorbatView extends FrameLayout {

    @BindView(R.id.titleTextView) protected TextView titleTextView;
    @BindView(R.id.yellowTextView) protected TextView yellowTextView;
    @BindView(R.id.redTextView) protected TextView redTextView;

    public PlayerCardCorbatView(@NonNull Context context) {
        super(context);
        init();
    }

    public PlayerCardCorbatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerCardCorbatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlayerCardCorbatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        // Inflating with this view as parent attaches the layout's children here. Binding has to
        // come before the styling below, because the styling dereferences the bound fields.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.player_card_corbat_view, this));

        titleTextView.setTextSize(14);
        titleTextView.setTextColor(TTColor.textDark());
        // The title is looked up from TTDictionary by key only once, at construction, so later
        // changes to the dictionary do not reach an existing card.
        titleTextView.setText(TTDictionary.get("TARJETAS"));
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);

        // Both counts share 32 sp bold styling, so they stand out against the 14 sp regular title.
        yellowTextView.setTextSize(32);
        yellowTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), yellowTextView, TTFontVariable.bold);

        redTextView.setTextSize(32);
        redTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), redTextView, TTFontVariable.bold);

    }

    /**
     * The text is shown exactly as passed. TextView.setText treats null as empty text, so a null
     * value blanks the figure instead of failing.
     */
    public void setYellowCardsValue(String stringValue) {
        yellowTextView.setText(stringValue);
    }

    public void setRedCardsValue(String stringValue) {
        redTextView.setText(stringValue);
    }
}
