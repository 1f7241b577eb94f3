/*
 * Fills one page of the corbat header with a match: an upper-cased detail line, home and away
 * crest images, a central score or "VS", the time or date, and a looping live animation.
 * `setupView` styles the text in the credential-based color, then fills the views from the "match"
 * argument, then sets the live animation asset. Text sizes are in dp. The time size depends on
 * whether the match is live.
 */
package com.obrinex.ttsprts.app.view.fragment.header.corbat;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.app.view.fragment.header.HeaderGenericFragmentItem;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class HeaderCorbatFragmentItem extends HeaderGenericFragmentItem {

    @BindView(R.id.matchDayTextView)
    protected TextView matchDayTextView;

    @BindView(R.id.liveAnimationView)
    protected LottieAnimationView liveAnimationView;

    @BindView(R.id.resultTextView)
    protected TextView resultTextView;

    @BindView(R.id.timeTextView)
    protected TextView timeTextView;

    @BindView(R.id.homeImageView)
    protected ImageView homeImageView;

    @BindView(R.id.awayImageView)
    protected ImageView awayImageView;

    @Override
    protected void setupView() {
        // Uses the same "header-dark" rule as the container, so the page text matches the footer
        // label.
        matchDayTextView.setTextColor(textColor());
        matchDayTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        TTFont.applyFont(getContext(), matchDayTextView, TTFontVariable.light);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            matchDayTextView.setLetterSpacing(0.2f);
        }

        resultTextView.setTextColor(textColor());
        resultTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        resultTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38);
        TTFont.applyFont(getContext(), resultTextView, TTFontVariable.bold);
        // Removing padding and font padding trims the space above and below the 38dp score, so it
        // sits close to the crests.
        resultTextView.setPadding(0, 0, 0, 0);
        resultTextView.setIncludeFontPadding(false);

        timeTextView.setTextColor(textColor());
        timeTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        TTFont.applyFont(getContext(), timeTextView, TTFontVariable.bold);

        // The "match" argument must be a non-null TTSMatchStatDTO, because `setup` dereferences it
        // directly.
        if (getArguments() != null) {
            setup((TTSMatchStatDTO) getArguments().get("match"));
        }

        liveAnimationView.setAnimation("animations/header_vivo.json");
    }

    private void setup(TTSMatchStatDTO match) {

        if (match.getMatchDetail() != null) {
            // The no-argument `toUpperCase` uses the device's default locale. The label is only
            // written when a detail exists.
            matchDayTextView.setText(match.getMatchDetail().toUpperCase());
        }


        // Each crest is loaded only when its value is non-null. Otherwise the ImageView keeps what
        // the layout gives it.
        if (match.getHome() != null) {
            Glide.with(getContext()).load(match.getHome()).into(homeImageView);
        }

        if (match.getAway() != null) {
            Glide.with(getContext()).load(match.getAway()).into(awayImageView);
        }

        // "VS" is the default and is replaced by the score below when both results exist.
        resultTextView.setText("VS");

        // A live match loops the animation without end and shows its clock at 14dp. Any other
        // match shows its date at 12dp, with the animation hidden but still taking up space.
        if (match.isLive()) {
            liveAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            liveAnimationView.setVisibility(View.VISIBLE);
            liveAnimationView.playAnimation();
            timeTextView.setText(match.getTime());
            timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            timeTextView.setText(match.getDateString());

            liveAnimationView.setVisibility(View.INVISIBLE);
            liveAnimationView.pauseAnimation();
            timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }

        // Both results are needed. For example, 2 and 1 give "2 - 1". If either is missing, the
        // text stays "VS".
        if (match.getHomeResult() != null && match.getAwayResult() != null) {
            resultTextView.setText(match.getHomeResult() + " - " + match.getAwayResult());
        }

    }

    /**
     * Reads the credential on every call. Only the exact string "true" selects dark text.
     */
    public int textColor() {
        String value = TTCreatorManager.getInstance().getCredential("header-dark");
        boolean headerDark = value != null && value.equals("true");
        return headerDark ? TTColor.textDark() : TTColor.textLight();
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_header_corbat_item;
    }
}
