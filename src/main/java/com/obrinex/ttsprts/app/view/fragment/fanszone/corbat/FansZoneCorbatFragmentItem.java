/*
 * Renders one carousel card: a looping Lottie animation with a title and a detail text.
 * newInstance stores the three strings in the argument bundle, and onCreate reads them back into
 * fields. onLoadView then styles both texts and fills the card from those fields. The parent
 * carousel calls play and stop as its pages change.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone.corbat;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class FansZoneCorbatFragmentItem extends TTButterKnifeGenericFragment {

    @BindView(R.id.iconAnimationView)
    protected LottieAnimationView iconAnimationView;

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.detailTextView)
    protected TextView detailTextView;

    protected String title;
    protected String detail;
    protected String animationName;

    public static FansZoneCorbatFragmentItem newInstance(String title, String detail, String animation) {

        // Values go through the argument bundle rather than the constructor, because the bundle is
        // restored when the system recreates the fragment.
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("DETAIL", detail);
        args.putString("ANIMATION_NAME", animation);

        FansZoneCorbatFragmentItem fragment = new FansZoneCorbatFragmentItem();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the fragment to have been built through newInstance. Without arguments,
        // getArguments returns null and these calls throw.
        this.title = this.getArguments().getString("TITLE");
        this.detail = this.getArguments().getString("DETAIL");
        this.animationName = this.getArguments().getString("ANIMATION_NAME");
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fanszone_item_corbat;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();
        titleTextView.setTextSize(28);
        titleTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(this.getContext(), titleTextView, TTFontVariable.bold);
        detailTextView.setTextSize(16);
        detailTextView.setTextColor(TTColor.textLight());
        TTFont.applyFont(this.getContext(), detailTextView, TTFontVariable.regular);
        this.setupView();

    }

    public void setupView() {
        // A name starting with http loads from the network; any other name is an asset path, so
        // "flag.json" becomes animations/flag.json. A null name throws here.
        if (this.animationName.startsWith("http")) {
            this.iconAnimationView.setAnimationFromUrl(this.animationName);
        } else {
            this.iconAnimationView.setAnimation("animations/" + this.animationName);
        }
        // Repeats without end; play and stop only start and pause it.
        this.iconAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        this.titleTextView.setText(this.title);
        this.detailTextView.setText(this.detail);
    }

    public void stop() {
        // The field is null before binding and after unbind, so carousel calls made then do
        // nothing.
        if (this.iconAnimationView != null) {
            this.iconAnimationView.pauseAnimation();
        }
    }

    public void play() {
        if (this.iconAnimationView != null) {
            this.iconAnimationView.playAnimation();
        }
    }
}
