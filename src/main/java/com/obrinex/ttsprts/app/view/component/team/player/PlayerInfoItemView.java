/*
 * A two-line item with a faded small title above a bold detail. init inflates the layout, binds
 * it, sets colours and fonts, then calls setupSizes. setupSizes is the hook subclasses override to
 * change the text sizes. set fills both lines.
 */
package com.obrinex.ttsprts.app.view.component.team.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PlayerInfoItemView extends FrameLayout {

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.detailTextView)
    protected TextView detailTextView;

    @BindView(R.id.rootView)
    protected LinearLayout rootView;

    public PlayerInfoItemView(Context context) {
        super(context);
        init();
    }

    public PlayerInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PlayerInfoItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init(){
        // Inflates player_stat_view, and the bound views include rootView.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.player_stat_view, this));
        // Alpha 102 out of 255 gives the title about 40% opacity.
        this.titleTextView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
        TTFont.applyFont(getContext(), this.titleTextView, TTFontVariable.light);

        this.detailTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), this.detailTextView, TTFontVariable.bold);

        // Overridable hook called during construction, so an override runs before the subclass
        // constructor body. It may only use fields bound above.
        setupSizes();
    }


    @Override
    public void setTextAlignment(int value){
        titleTextView.setTextAlignment(value);
        detailTextView.setTextAlignment(value);
    }

    protected void setupSizes(){
        // Default sizes are 10 dp for the title and 16 dp for the detail, ignoring font scale.
        this.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        this.detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    /**
     * Sets the title to info and the detail text to detail.
     */
    public void set(String info, String detail){
        this.titleTextView.setText(info);
        this.detailTextView.setText(detail);
    }

}
