/*
 * A compound view that inflates a layout with an icon image and a title, styles the title once
 * when the view is built, and fills both later through load. Every constructor calls init, so the
 * bound fields exist before any caller can reach load. load looks up the icon as a drawable
 * resource by name and passes the resource id to Glide.
 */
package com.obrinex.ttsprts.app.view.component.team.ciro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class InformationIconCiroView extends FrameLayout {

    @BindView(R.id.iconImageView) protected ImageView iconImageView;
    @BindView(R.id.titleTextView) protected TextView titleTextView;

    public InformationIconCiroView(@NonNull Context context) {
        super(context);
        init();
    }

    public InformationIconCiroView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InformationIconCiroView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InformationIconCiroView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        // The layout is inflated with this view as its parent and attached to it, so the returned
        // root is this view itself and ButterKnife searches it for both ids. A missing id fails
        // here at construction rather than later in load.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.ciro_information, this));

        // The title is drawn with TTColor.textDark given 0.8. The one-argument setTextSize takes
        // scaled pixels, so 12 means 12 sp.
        titleTextView.setTextColor(TTColor.textDark(0.8));
        titleTextView.setTextSize(12);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.regular);

    }

    public void load(String iconName, String title) {
        titleTextView.setText(title);
        // getIdentifier returns 0 when the app package has no drawable of that name. An unknown
        // icon name therefore skips the Glide call: the title is still set, and any image already
        // shown stays in place.
        int resId = getResources().getIdentifier(iconName, "drawable", getContext().getPackageName());
        if (resId > 0) {
            Glide.with(getContext()).load(resId).into(iconImageView);
        }
    }
}
