/*
 * Shows a home position, a title and an away position in a fixed-height strip inflated from a
 * layout resource. Every constructor runs init, which inflates the layout into this view, binds
 * the three text views and then applies the overridable setupStyle. Callers then fill the strip
 * through either setup overload. Subclasses override setupStyle, setup and onMeasure to change the
 * look without changing this flow.
 */
package com.obrinex.ttsprts.app.view.component.match.positionsView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchDTO;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PositionsView extends FrameLayout {

    /**
     * The text views are protected so subclasses can restyle and refill them. They are null until
     * ButterKnife.bind runs in init.
     */
    @BindView(R.id.homeTextView)
    protected TextView homeTextView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;
    @BindView(R.id.awayTextView)
    protected TextView awayTextView;

    public PositionsView(Context context) {
        super(context);
        init();
    }

    public PositionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PositionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PositionsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Passing this as the root attaches the inflated layout directly to this FrameLayout. Binding
     * must come before setupStyle because the style code dereferences the bound fields. Because
     * setupStyle can be overridden and runs inside the constructor, an override runs before its
     * own class's field initializers.
     */
    private void init() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.match_info_positions, this);
        ButterKnife.bind(this, view);

        setupStyle();
    }

    /**
     * This is the default style. The title alpha is 255 * 0.4 = 102.0, which the cast turns into
     * 102, giving the dark text color about 40% opacity.
     */
    protected void setupStyle() {
        setBackgroundColor(TTColor.altPrimary());
        homeTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), homeTextView, TTFontVariable.regular);
        homeTextView.setTextSize(24.0f);

        awayTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), awayTextView, TTFontVariable.regular);
        awayTextView.setTextSize(24.0f);


        titleTextView.setText(TTDictionary.get("POSICIÓN"));
        titleTextView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), (int) (255 * 0.4)));
        titleTextView.setTextSize(10.0f);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);
    }

    /**
     * The positions are shown exactly as given, with no suffix. The match must be non-null.
     */
    public void setup(TTSMatchDTO match) {
        homeTextView.setText(match.getHomePosition());
        awayTextView.setText(match.getAwayPosition());
    }

    /**
     * Each side is checked separately, so a missing team leaves that side's previous text
     * unchanged.
     */
    public void setup(TTSMatchInformationDTO matchInformationDTO) {
        if (matchInformationDTO.getAway() != null) {
            awayTextView.setText(matchInformationDTO.getAway().getPosition());
        }
        if (matchInformationDTO.getHome() != null) {
            homeTextView.setText(matchInformationDTO.getHome().getPosition());
        }
    }

    /**
     * The height constraint is replaced by an exact 60dp height. Width passes through.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(TTDimensionsUtil.dpToPx(60), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
