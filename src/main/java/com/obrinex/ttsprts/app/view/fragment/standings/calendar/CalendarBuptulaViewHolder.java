/*
 * Renders one fixture as a row with both team logos, both scores, a time badge, a date, detail
 * text and an add-to-calendar control. load styles the fixed parts of the row once, while setup
 * fills the row for each fixture and picks one colour and one opacity from the fixture's state.
 * That colour and opacity are applied only at the end of setup. Clicks on the add-to-calendar
 * control go to the base class listener, which the adapter fills with its relay.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.competition.TTSCompetitionController;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.app.view.component.calendar.AddToCalendarBuptulaView;
import com.obrinex.ttsprts.core.component.SquareImageView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class CalendarBuptulaViewHolder extends CalendarViewHolder {


    @BindView(R.id.scoreHomeTextView)
    protected TextView scoreHomeTextView;

    @BindView(R.id.timeTextView)
    protected TextView timeTextView;

    @BindView(R.id.scoreAwayTextView)
    protected TextView scoreAwayTextView;

    @BindView(R.id.homeImageView)
    protected SquareImageView homeImageView;

    @BindView(R.id.awayImageView)
    protected SquareImageView awayImageView;

    @BindView(R.id.detailTextView)
    protected TextView detailTextView;

    @BindView(R.id.dateTextView)
    protected TextView dateTextView;

    @BindView(R.id.lineView)
    protected View lineView;

    @BindView(R.id.arrowImageView)
    protected ImageView arrowImageView;

    @BindView(R.id.addToCalendarView)
    protected AddToCalendarBuptulaView addToCalendarView;

    public CalendarBuptulaViewHolder(@NonNull View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    protected void load(View view, Context context) {

        // load sets all of its styling itself and does not call super.load. The time text is
        // light-coloured because setup paints its background.
        view.setBackgroundColor(TTColor.textLight());

        this.scoreHomeTextView.setTextColor(TTColor.textDark());
        this.scoreHomeTextView.setTextSize(42f);
        this.scoreHomeTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(context, this.scoreHomeTextView, TTFontVariable.light);

        this.scoreAwayTextView.setTextColor(TTColor.textDark());
        this.scoreAwayTextView.setTextSize(42f);
        this.scoreAwayTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(context, this.scoreAwayTextView, TTFontVariable.light);

        this.timeTextView.setTextSize(10f);
        this.timeTextView.setTextColor(TTColor.textLight());
        this.timeTextView.setGravity(Gravity.CENTER);
        TTFont.applyFont(context, this.timeTextView, TTFontVariable.regular);

        this.dateTextView.setTextSize(10f);
        TTFont.applyFont(context, this.dateTextView, TTFontVariable.bold);

        this.detailTextView.setTextSize(10f);
        TTFont.applyFont(context, this.detailTextView, TTFontVariable.bold);

        this.lineView.setBackgroundColor(TTColor.textDark(0.05));
    }

    @Override
    public void setup(TTSFixtureDTO fixtureDTO) {

        // A new controller is built on every bind. It is used below only to ask whether the
        // fixture is already scheduled.
        TTSCompetitionController controller = new TTSCompetitionController(this.getContext());

        super.setup(fixtureDTO);
        int color = TTColor.textDark();

        float alpha = 1f;

        // The arrow is reset first because a recycled row may still show it from an earlier
        // fixture. It comes back only for live or ended fixtures.
        this.arrowImageView.setVisibility(View.GONE);

        if (this.getFixture() != null && (this.getFixture().isLive() || this.getFixture().isEnded())) {

            this.arrowImageView.setVisibility(View.VISIBLE);
        }

        // fixtureDTO must not be null here, since its getters are called directly. Clearing the
        // image when a logo is missing stops a recycled row from keeping the previous team's logo.
        if (fixtureDTO.getLogoHome() != null) {
            Glide.with(this.getContext()).load(fixtureDTO.getLogoHome()).into(this.homeImageView);
        } else {
            Glide.with(this.getContext()).clear(this.homeImageView);
        }

        if (fixtureDTO.getLogoAway() != null) {
            Glide.with(this.getContext()).load(fixtureDTO.getLogoAway()).into(this.awayImageView);
        } else {
            Glide.with(this.getContext()).clear(this.awayImageView);
        }

        this.scoreHomeTextView.setText(fixtureDTO.getResultHome());
        this.scoreAwayTextView.setText(fixtureDTO.getResultAway());
        this.dateTextView.setText(fixtureDTO.getFullDateString());

        // The states are tested in order, so live wins over next and ended. A live fixture shows
        // getTime and a fixed hex colour, and a dictionary text replaces its date. A next fixture
        // shows its hour in the primary colour. For example, an ended fixture keeps textDark at
        // alpha 0.4, so its date and detail drop to 40% opacity.
        if (fixtureDTO.isLive()) {

            this.timeTextView.setText(fixtureDTO.getTime());
            color = TTColor.getInstance().byHex("#D22222");

            this.dateTextView.setText(TTDictionary.get("VIVO AHORA"));
        } else if (fixtureDTO.isNext()) {

            this.timeTextView.setText(fixtureDTO.getHourString());
            color = TTColor.primary();

        } else if (fixtureDTO.isEnded()) {
            this.timeTextView.setText(TTDictionary.get("FIN"));
            alpha = .4f;
        } else {

            this.timeTextView.setText(fixtureDTO.getHourString());
            alpha = .4f;
        }

        // The detail is upper-cased when present and blanked otherwise, so a recycled row never
        // shows stale text.
        if (fixtureDTO.getDetail() != null) {

            String detail = fixtureDTO.getDetail().toUpperCase();

            this.detailTextView.setText(detail);

        } else {
            this.detailTextView.setText("");
        }

        // When getFixture is null, the control keeps whatever state it had before. Otherwise it
        // shows as inactive when the controller reports the fixture as scheduled and as active
        // when it does not. It is hidden for ended fixtures.
        if (this.getFixture() != null) {

            if (controller.isEventScheluded(this.getFixture())) {

                this.addToCalendarView.unActive();

            } else {

                this.addToCalendarView.active();
            }

            if (this.getFixture().isEnded()) {
                this.addToCalendarView.hide();
            } else {
                this.addToCalendarView.show();
            }
        }

        // The click listener is replaced on every bind. It reads getListener and getFixture at
        // click time and does nothing if either is null.
        this.addToCalendarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null && getFixture() != null) {

                    getListener().onAddToCalendar(getFixture());
                }
            }
        });

        // Applied last, after every branch has chosen color and alpha. The time view takes the
        // colour as its background, not its text colour.
        this.detailTextView.setTextColor(color);
        this.timeTextView.setBackgroundColor(color);
        this.dateTextView.setTextColor(color);
        // Only the date and detail are faded. The scores, logos and time badge keep full opacity.
        this.dateTextView.setAlpha(alpha);
        this.detailTextView.setAlpha(alpha);
    }
}
