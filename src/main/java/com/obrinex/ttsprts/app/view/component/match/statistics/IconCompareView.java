/*
 * A compact comparison tile with an icon and a title above a left value and a right value. Every
 * constructor calls init, which inflates the fixed match_icon_compare layout into this FrameLayout
 * and binds the four views. init then writes "-" placeholders and calls the overridable
 * setupStyle. Owners such as CardsStatisticsView set the icon and title once with setIconAndTitle
 * and refresh the values through set.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class IconCompareView extends FrameLayout {
    /**
     * Written by IconCompareView_ViewBinding; protected so that a subclass's setupStyle can
     * restyle them.
     */
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.iconImageView)
    protected ImageView iconImageView;

    @BindView(R.id.leftTextView)
    protected TextView leftTextView;

    @BindView(R.id.rightTextView)
    protected TextView rightTextView;

    public IconCompareView(Context context) {
        super(context);
        // Each constructor runs init, so the views are bound and styled as soon as construction
        // returns.
        init();
    }

    public IconCompareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconCompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IconCompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.match_icon_compare, this));
        leftTextView.setText("-");
        rightTextView.setText("-");
        // Because this is reached from the constructor, an override runs before the subclass's own
        // field initializers, so it should only touch the bound views.
        setupStyle();
    }

    protected void setupStyle(){
        leftTextView.setTextSize(16f);
        leftTextView.setTextColor(TTColor.textLight());
        leftTextView.setGravity(Gravity.CENTER);
        leftTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(getContext(),leftTextView, TTFontVariable.light);

        rightTextView.setTextSize(16f);
        rightTextView.setTextColor(TTColor.textLight());
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(getContext(),rightTextView, TTFontVariable.light);

        titleTextView.setTextSize(12f);
        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(getContext(),titleTextView, TTFontVariable.bold);
    }

    public void setIconAndTitle(int drawable,String text) {
        titleTextView.setText(text);
        // Glide loads the drawable resource id into the icon, tied to this view's context.
        Glide.with(getContext()).load(drawable).into(iconImageView);
    }


    /**
     * Either argument may be null and then shows "-"; for example, set(null, "3") displays "-" and
     * "3".
     */
    public void set(String left, String right) {
        left=left==null?"-":left;
        right=right==null?"-":right;
        leftTextView.setText(left);
        rightTextView.setText(right);
    }
}
