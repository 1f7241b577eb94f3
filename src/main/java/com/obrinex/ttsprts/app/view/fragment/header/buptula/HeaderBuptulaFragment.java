/*
 * Builds the header container for the buptula style, which supplies a HeaderBuptulaFragmentItem
 * for each page and changes the competition logo when a page is shown. It uses the base class's
 * shared `matches` list, `footerView` and `tapped()`. Taps on the footer and on the arrow both go
 * to the same `tapped()` handler. A looping Lottie sonar animation serves as the coach mark.
 * `open` and `close` each turn the arrow by the same relative amount, so they must alternate to
 * keep the arrow pointing the right way.
 */
package com.obrinex.ttsprts.app.view.fragment.header.buptula;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.app.view.fragment.header.HeaderGenericFragment;
import com.obrinex.ttsprts.app.view.fragment.header.HeaderGenericFragmentItem;
import com.obrinex.ttsprts.core.util.TTColor;

public class HeaderBuptulaFragment extends HeaderGenericFragment {

    @BindView(R.id.competitionLogoImageView)
    protected ImageView competitionLogoImageView;

    @BindView(R.id.arrowImageView)
    protected ImageView arrowImageView;

    @BindView(R.id.lineView)
    protected View lineView;

    @BindView(R.id.sonarAnimationView)
    protected LottieAnimationView sonarAnimationView;

    @Override
    public void setupCustomStyle() {
        lineView.setBackgroundColor(TTColor.secondary());
    }

    @Override
    public void setupFooter() {
        // The footer and the arrow use the same tap action, so either one toggles the header.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeaderBuptulaFragment.this.tapped();
            }
        });
        arrowImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeaderBuptulaFragment.this.tapped();
            }
        });
    }

    @Override
    public HeaderGenericFragmentItem getFragmentItem() {
        return new HeaderBuptulaFragmentItem();
    }

    @Override
    public void goTo(int i) {
        // The logo is cleared before the lookup so that a match with no URL, or an index past the
        // list, does not keep showing the previous match's logo.
        competitionLogoImageView.setImageDrawable(null);

        // If the list is null or `i` is at or past its size, the logo stays blank.
        if(matches != null && i < matches.size()) {
            TTSMatchStatDTO match = matches.get(i);
            if (match.getCompetitionURL() != null) {
                Glide.with(getContext()).load(match.getCompetitionURL()).into(competitionLogoImageView);
            }
        }
    }

    @Override
    public void playCoachMark() {
        sonarAnimationView.setVisibility(View.VISIBLE);
        // Looping is turned on before playback so the hint repeats until `stopCoachMark` hides and
        // pauses it.
        sonarAnimationView.loop(true);
        sonarAnimationView.playAnimation();
    }

    @Override
    public void stopCoachMark() {
        sonarAnimationView.setVisibility(View.GONE);
        sonarAnimationView.pauseAnimation();
    }

    @Override
    public void singleMode() {
        super.singleMode();
        // INVISIBLE, unlike GONE, keeps the arrow's space in the layout, so nearby views do not
        // move when there is only one match.
        arrowImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void open() {
        // `rotationBy` is relative. Open followed by close goes 0 → 180 → 360, which looks the
        // same as the start, but two opens in a row would flip the arrow back.
        arrowImageView.animate().rotationBy(180).start();
    }

    @Override
    public void close() {
        arrowImageView.animate().rotationBy(180).start();
    }

}
