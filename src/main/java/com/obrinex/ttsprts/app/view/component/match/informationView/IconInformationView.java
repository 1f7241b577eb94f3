/*
 * Shows an icon and a short title inside a frame with a themed background. Every constructor runs
 * init, which inflates the layout, binds both views and styles them. setIcon, setTitle and
 * setTitleColor then change the content after construction, and subclasses restyle the box by
 * overriding init.
 */
package com.obrinex.ttsprts.app.view.component.match.informationView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class IconInformationView extends FrameLayout {

    @BindView(R.id.iconImageView) protected ImageView iconImageView;
    @BindView(R.id.titleTextView) protected TextView titleTextView;

    public IconInformationView(Context context) {
        super(context);
        init();
    }

    public IconInformationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IconInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IconInformationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.match_info_icon, this);
        // The inflate call attached the layout to this frame and returned the frame, so both ids
        // are looked up under it.
        ButterKnife.bind(this, view);

        setBackgroundColor(TTColor.altSecondary());
        titleTextView.setTextColor(TTColor.textDark());
        titleTextView.setTextSize(12);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.light);
    }

    public void setIcon(int iconRes) {
        // Glide loads the resource into the image view asynchronously, with the request tied to
        // the lifecycle of this view's context.
        Glide.with(getContext()).load(iconRes).into(iconImageView);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setTitleColor(int color) {
        titleTextView.setTextColor(color);
    }

}
