/*
 * Builds the header container for the corbat style, which supplies a HeaderCorbatFragmentItem for
 * each page and uses the fragment_header_corbat layout. `setupFooter` wires the tap targets and
 * styles a "view more" label and the arrow. It loads an optional `header_bg` drawable as the
 * background, and in dark mode it reconfigures the page indicator. The "header-dark" credential
 * chooses the text color for both the label and the arrow. `open` and `close` swap the label text
 * and rotate the arrow. `open` also stops the sonar coach mark, which stays on after
 * `playCoachMark` until then.
 */
package com.obrinex.ttsprts.app.view.fragment.header.corbat;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.header.HeaderGenericFragment;
import com.obrinex.ttsprts.app.view.fragment.header.HeaderGenericFragmentItem;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class HeaderCorbatFragment extends HeaderGenericFragment {

    @BindView(R.id.arrowImageView)
    protected ImageView arrowImageView;

    @BindView(R.id.sonarAnimationView)
    protected LottieAnimationView sonarAnimationView;

    @BindView(R.id.viewMoreTextView)
    protected TextView viewMoreTextView;

    @BindView(R.id.homeHeaderBackground)
    protected ImageView homeHeaderBackground;

    @Override
    public HeaderGenericFragmentItem getFragmentItem() {
        return new HeaderCorbatFragmentItem();
    }

    @Override
    public void setupFooter() {
        // The footer and the arrow share one tap action, so either one toggles the header.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeaderCorbatFragment.this.tapped();
            }
        });
        arrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeaderCorbatFragment.this.tapped();
            }
        });


        // MULTIPLY tints the arrow's pixels by the text color: white areas take that color and
        // black areas stay black.
        arrowImageView.setColorFilter(textColor(), PorterDuff.Mode.MULTIPLY);

        viewMoreTextView.setText(TTDictionary.get("VER MAS"));
        viewMoreTextView.setTextColor(textColor());
        // The size is given in dp, unlike the one-argument form, which uses sp.
        viewMoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        TTFont.applyFont(getContext(), viewMoreTextView, TTFontVariable.light);

        // `getIdentifier` returns 0 when the package has no drawable named `header_bg`. In that
        // case the background stays as the layout defines it.
        int backgroundId = getContext().getResources().getIdentifier("header_bg", "drawable", getContext().getPackageName());
        if (backgroundId > 0) {
            Glide.with(getContext()).load(backgroundId).into(homeHeaderBackground);
        }

        String value = TTCreatorManager.getInstance().getCredential("header-dark");
        // Only the exact string "true" turns on dark mode. A null value, "TRUE" or any other text
        // leaves the header light.
        boolean headerDark = value != null && value.equals("true");
        if (headerDark) {
            // Only in dark mode is the indicator reconfigured, with two 5dp values converted to
            // pixels and the `black_radius` drawables. Otherwise it keeps the base setup.
            indicator.configureIndicator(TTDimensionsUtil.dpToPx(5),
                    TTDimensionsUtil.dpToPx(5),
                    Color.WHITE,
                    R.animator.scale_with_alpha,
                    0,
                    R.drawable.black_radius,
                    R.drawable.black_radius);
        }
    }

    /**
     * Reads the credential on every call, with no caching. A dark header gives dark text and a
     * light header gives light text.
     */
    public int textColor() {
        String value = TTCreatorManager.getInstance().getCredential("header-dark");
        boolean headerDark = value != null && value.equals("true");
        return headerDark ? TTColor.textDark() : TTColor.textLight();
    }

    /**
     * The sonar keeps looping until `open` hides it and pauses it.
     */
    @Override
    public void playCoachMark() {
        sonarAnimationView.setVisibility(View.VISIBLE);
        sonarAnimationView.loop(true);
        sonarAnimationView.playAnimation();
    }

    @Override
    public void singleMode() {
        super.singleMode();
        // INVISIBLE keeps the space of the arrow, the label and the sonar, so the layout does not
        // move when there is only one match.
        arrowImageView.setVisibility(View.INVISIBLE);
        viewMoreTextView.setVisibility(View.INVISIBLE);
        sonarAnimationView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void open() {
        viewMoreTextView.setText(TTDictionary.get("VER MENOS"));

        sonarAnimationView.setVisibility(View.GONE);
        sonarAnimationView.pauseAnimation();

        // The rotation is relative. Open then close adds 360 in total and returns the arrow to its
        // starting position.
        arrowImageView.animate().rotationBy(180).start();
    }

    @Override
    public void close() {
        // Closing restores the label but does not start the sonar again.
        viewMoreTextView.setText(TTDictionary.get("VER MAS"));
        arrowImageView.animate().rotationBy(180).start();
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_header_corbat;
    }
}
