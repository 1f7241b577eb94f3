/*
 * A titled card that inflates its layout into itself, binds a background image and a title, and
 * styles the title once. Every constructor funnels into init, so the styling applies whether the
 * view is built in code or from XML. Callers then fill the card through one of two setup
 * overloads, and Glide loads the image into the background. The resource overload runs the title
 * through TTDictionary.get before showing it, while the URL overload shows the title exactly as
 * given.
 */
package com.obrinex.ttsprts.app.view.component.fanszone;

import android.content.Context;
import android.os.Build;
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
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class FansZoneItemView extends FrameLayout {
    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;
    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    public FansZoneItemView(Context context) {
        super(context);

        init();
    }

    public FansZoneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public FansZoneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public FansZoneItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    /**
     * The layout inflates with this view as root, so its children sit directly under this
     * FrameLayout. Binding must follow inflation, and styling must follow binding, because
     * titleTextView stays null until bind assigns it.
     */
    private void init() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.fanszone_item, this);
        ButterKnife.bind(this, view);

        // The single-argument setTextSize takes scaled pixels (sp), so 20 here means 20sp.
        this.titleTextView.setTextSize(20);
        this.titleTextView.setTextColor(TTColor.textLight());
        // Letter spacing exists only from API 21. Older devices skip it and show the title
        // unspaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            this.titleTextView.setLetterSpacing(0.2f);
        TTFont.applyFont(this.getContext(), this.titleTextView, TTFontVariable.regular);
    }

    /**
     * Glide loads the drawable resource id, and the title passes through TTDictionary.get first.
     */
    public void setup(String title, int imageResource){
        Glide.with(this.getContext()).load(imageResource).into(this.backgroundImageView);
        this.titleTextView.setText(TTDictionary.get(title));
    }

    /**
     * Glide loads the image from the URL string, and the title is shown unchanged.
     */
    public void setup(String title, String imageUrl){
        Glide.with(this.getContext()).load(imageUrl).into(this.backgroundImageView);
        this.titleTextView.setText(title);
    }
}
