/*
 * Renders one group-stage match row with two team logos, two score labels, a date or live label, a
 * time label and a detail arrow. Every constructor runs init, which inflates the layout into this
 * frame, binds the child views and applies fixed fonts, sizes and colours. setup then fills the
 * views from a fixture. It first restores the default styling and then applies the live overrides,
 * so the same view can be rebound to another fixture. Scores and the arrow appear only for live or
 * ended fixtures; otherwise each score reads a dash.
 */
package com.obrinex.ttsprts.app.view.component.tournament;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class GroupMatchFixtureView extends FrameLayout {

    /**
     * Last fixture passed to setup; null until setup is first called.
     */
    private TTSFixtureDTO fixture;

    public GroupMatchFixtureView(Context context) {
        super(context);
        init();
    }

    public GroupMatchFixtureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupMatchFixtureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GroupMatchFixtureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Filled by ButterKnife during init; null before that bind call and after an unbind.
     */
    @BindView(R.id.homeImageView)
    protected ImageView homeImageView;
    @BindView(R.id.homeResultTextView)
    protected TextView homeResultTextView;
    @BindView(R.id.contentView)
    protected View contentView;
    @BindView(R.id.awayImageView)
    protected ImageView awayImageView;
    @BindView(R.id.awayResultTextView)
    protected TextView awayResultTextView;
    @BindView(R.id.lineView)
    protected View lineView;
    @BindView(R.id.detailTextView)
    protected TextView detailTextView;
    @BindView(R.id.timeTextView)
    protected TextView timeTextView;
    @BindView(R.id.arrowImageView)
    protected View arrowImageView;

    private void init(){
        // Inflating with this as root attaches the layout to the frame. The bind must come before
        // the styling below, because every bound field is null until then.
        ButterKnife.bind(this, LayoutInflater.from(this.getContext()).inflate(R.layout.group_match_fixture_corbat, this));
        homeResultTextView.setGravity(Gravity.CENTER);
        homeResultTextView.setTextSize(21.0f);
        TTFont.applyFont(getContext(), homeResultTextView, TTFontVariable.bold);
        homeResultTextView.setTextColor(TTColor.textDark());
        awayResultTextView.setGravity(Gravity.CENTER);
        awayResultTextView.setTextSize(21.0f);
        TTFont.applyFont(getContext(), awayResultTextView, TTFontVariable.bold);
        awayResultTextView.setTextColor(TTColor.textDark());
        detailTextView.setTextSize(12.0f);
        detailTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), detailTextView, TTFontVariable.regular);
        timeTextView.setTextSize(12.0f);
        timeTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), timeTextView, TTFontVariable.regular);
        lineView.setBackgroundColor(TTColor.textLight());
    }

    public void setup(TTSFixtureDTO fixture){
        this.fixture = fixture;
        detailTextView.setText(fixture.getDateShortString());
        timeTextView.setText(fixture.getHourString());

        // The default, non-live styling is reapplied on each call because the live branch below
        // changes the background, colours, font and texts. Without this reset, a view that once
        // showed a live fixture would keep that look.
        this.contentView.setBackgroundColor(TTColor.textDark(0.05));
        detailTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(getContext(), detailTextView, TTFontVariable.regular);
        timeTextView.setTextColor(TTColor.textDark());

        // For a live fixture, the date label shows the dictionary text for the key VIVO in bold
        // light text on a red background. The time label shows getTime instead of the hour string.
        if (fixture.isLive()) {
            contentView.setBackgroundColor(TTColor.getInstance().byHex("#FF0000"));
            detailTextView.setTextColor(TTColor.textLight());
            detailTextView.setText(TTDictionary.get("VIVO"));
            TTFont.applyFont(getContext(), detailTextView, TTFontVariable.bold);
            timeTextView.setTextColor(TTColor.textLight());
            timeTextView.setText(fixture.getTime());
        }

        // Scores default to a dash, as for a fixture that is neither live nor ended. They are
        // replaced by the home and away results only once the fixture is live or ended.
        homeResultTextView.setText("-");
        awayResultTextView.setText("-");
        if (fixture.isLive() || fixture.isEnded()) {
            homeResultTextView.setText(fixture.getResultHome());
            awayResultTextView.setText(fixture.getResultAway());
        }

        // A null logo cancels any pending load and clears the reused image view.
        if (fixture.getLogoHome() != null) {
            // Glide loads into the view asynchronously, and a later load into the same view
            // replaces this request.
            Glide.with(getContext()).load(fixture.getLogoHome()).into(homeImageView);
        } else {
            Glide.with(getContext()).clear(homeImageView);
            homeImageView.setImageDrawable(null);
        }

        if (fixture.getLogoAway() != null) {
            Glide.with(getContext()).load(fixture.getLogoAway()).into(awayImageView);
        } else {
            Glide.with(getContext()).clear(awayImageView);
            awayImageView.setImageDrawable(null);
        }

        // The arrow is hidden first and shown again only for live or ended fixtures, so a rebound
        // view never keeps a stale arrow.
        arrowImageView.setVisibility(View.GONE);
        if (this.fixture != null && (this.fixture.isLive() || this.fixture.isEnded())) {
            arrowImageView.setVisibility(View.VISIBLE);
        }
    }

}
