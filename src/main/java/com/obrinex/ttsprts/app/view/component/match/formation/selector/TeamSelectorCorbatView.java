/*
 * Restyles the home/away team selector for a variant layout. It supplies a different layout,
 * replaces the base styling with larger bold button text on a primary-colored background, and uses
 * its own rounded button drawable. The base constructor calls init, so the getLayout and
 * setupStyle overrides here run before this class's constructor bodies and may rely only on views
 * bound during that call. After each selection the chosen button's text turns light and the
 * other's dark.
 */
package com.obrinex.ttsprts.app.view.component.match.formation.selector;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class TeamSelectorCorbatView extends TeamSelectorView {

    /**
     * Bound in the same bind call as the inherited fields, so both are set once any constructor
     * returns.
     */
    @BindView(R.id.seatsView) protected LottieAnimationView seatsView;
    @BindView(R.id.valllasView) protected LottieAnimationView valllasView;


    public TeamSelectorCorbatView(Context context) {
        super(context);
    }

    public TeamSelectorCorbatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamSelectorCorbatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TeamSelectorCorbatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Replaces the base styling entirely, as super is not called. It runs from the base init after
     * binding and before click listeners exist, so no button is selected yet and both start with
     * light text.
     */
    protected void setupStyle() {

        homeButton.setTextColor(TTColor.textLight());
        awayButton.setTextColor(TTColor.textLight());
        titleTextView.setText(TTDictionary.get("ALINEACION"));
        titleTextView.setTextColor(TTColor.textLight());
        titleTextView.setTextSize(14);
        TTFont.applyFont(getContext(), titleTextView, TTFontVariable.light);
        homeButton.setTextSize(32);
        awayButton.setTextSize(32);
        TTFont.applyFont(getContext(), homeButton, TTFontVariable.bold);
        TTFont.applyFont(getContext(), awayButton, TTFontVariable.bold);

        setBackgroundColor(TTColor.primary());

    }

    @Override
    protected Drawable getSelectedDrawable() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.round_button_corbat);
        // MULTIPLY multiplies each channel by the filter color, so white parts of the shape take
        // the secondary color and transparent parts stay transparent.
        drawable.setColorFilter(new PorterDuffColorFilter(TTColor.secondary(), PorterDuff.Mode.MULTIPLY));
        return drawable;
    }

    @Override
    protected Drawable getUnSelectedDrawable() {
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.round_button_corbat);
        drawable.setColorFilter(new PorterDuffColorFilter(TTColor.textLight(0.1), PorterDuff.Mode.MULTIPLY));
        // 245 of 255 leaves the unselected background about 96 percent opaque.
        drawable.setAlpha(245);
        return drawable;
    }

    @Override
    public void showAway() {
        // The base call swaps backgrounds and fires the away listener first, so that listener runs
        // before these text colors change.
        super.showAway();

        awayButton.setTextColor(TTColor.textLight());
        homeButton.setTextColor(TTColor.textDark());
    }

    @Override
    public void showHome() {
        super.showHome();

        homeButton.setTextColor(TTColor.textLight());
        awayButton.setTextColor(TTColor.textDark());

    }

    @Override
    protected int getLayout() {
        return R.layout.formation_team_selector_corbat;
    }

}
