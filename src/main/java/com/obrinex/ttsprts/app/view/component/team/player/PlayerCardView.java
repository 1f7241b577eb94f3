/*
 * A card showing a player's yellow and red card counts under a localized title. init inflates and
 * binds the layout, then sets colours, fonts, dip text sizes and a negative top margin that pulls
 * the two counts up. setup fills the counts from the player's stats.
 */
package com.obrinex.ttsprts.app.view.component.team.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.model.TTSPlayerStatsDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PlayerCardView extends FrameLayout {

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.yellowTextView)
    protected TextView yellowTextView;

    @BindView(R.id.redTextView)
    protected TextView redTextView;

    public PlayerCardView(Context context) {
        super(context);
        init();
    }

    public PlayerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlayerCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.player_card_view, this));
        // The title text comes from TTDictionary for the key shown.
        this.titleTextView.setText(TTDictionary.get("TARJETAS"));
        // Alpha 102 out of 255 makes the title about 40% opaque over the text colour.
        this.titleTextView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        TTFont.applyFont(getContext(), this.titleTextView, TTFontVariable.light);

        this.yellowTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), this.yellowTextView, TTFontVariable.bold);

        this.redTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), this.redTextView, TTFontVariable.bold);

        // COMPLEX_UNIT_DIP sizes ignore the user's font scale, so the card keeps a fixed look.
        this.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        this.yellowTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        this.redTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);

        // A negative top margin of 4 dp pulls each count closer to the title.
        setMargins(this.yellowTextView, 0, -TTDimensionsUtil.dpToPx(4), 0, 0);
        setMargins(this.redTextView, 0, -TTDimensionsUtil.dpToPx(4), 0, 0);
    }

    /**
     * Changes margins only when the view's layout params support margins; otherwise it does
     * nothing. requestLayout makes the new margins take effect.
     */
    public static void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * When the stats are null, the counts keep whatever text they had before.
     */
    public void setup(TTSPlayerDTO playerDTO){
        TTSPlayerStatsDTO statsDTO = playerDTO.getStats();
        if(statsDTO != null) {
            // Concatenating with "" turns the count into text, so 2 red cards shows as "2".
            this.redTextView.setText("" + statsDTO.getRedCards());
            this.yellowTextView.setText("" + statsDTO.getYellowCards());
        }
    }
}
