/*
 * A stat row showing a title and a value box, with a divider line. init inflates and binds the
 * layout, then fixes text sizes, colours and fonts. setTitle and setValue only change the text.
 */
package com.obrinex.ttsprts.app.view.component.team.kuga;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PlayerStatKugaView extends FrameLayout{

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.valueTextView)
    protected TextView valueTextView;

    @BindView(R.id.lineView)
    protected View lineView;

    public PlayerStatKugaView(Context context) {
        super(context);
        init();
    }

    public PlayerStatKugaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerStatKugaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlayerStatKugaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.playerstatkugaview, this));
        // The single-argument setTextSize uses scaled pixels, so these sizes follow the user's
        // font scale, unlike the dip sizes used in PlayerCardView.
        this.titleTextView.setTextSize(16);
        this.titleTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), this.titleTextView, TTFontVariable.regular);

        this.valueTextView.setTextSize(22);
        this.valueTextView.setTextColor(TTColor.textDark());
        // The value box background uses the same textDark(0.1) tone as the divider line.
        this.valueTextView.setBackgroundColor(TTColor.textDark(0.1));
        // Centers the value inside its box.
        this.valueTextView.setGravity(Gravity.CENTER);

        TTFont.applyFont(getContext(), this.valueTextView, TTFontVariable.regular);

        this.lineView.setBackgroundColor(TTColor.textDark(0.1));
    }

    /**
     * Takes already formatted text; no number formatting is done here.
     */
    public void setValue(String text){
        this.valueTextView.setText(text);
    }

    public void setTitle(String text){
        this.titleTextView.setText(text);
    }

}
