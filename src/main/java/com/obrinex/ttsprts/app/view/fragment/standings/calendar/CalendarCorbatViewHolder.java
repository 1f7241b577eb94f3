/*
 * Renders one fixture as a row with team names and logos, a result or versus mark, a live badge,
 * the time, detail text and a TV station. load runs the base styling and then styles each text
 * view once. setup rewrites every view it uses for each fixture, resetting text, images and
 * visibility before filling them, so a recycled row shows nothing from its earlier fixture.
 * Missing names, results, detail or station data leave the matching views blank or fall back to a
 * versus mark.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.calendar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class CalendarCorbatViewHolder extends CalendarViewHolder {

    @BindView(R.id.homeImageView)
    protected ImageView homeImageView;

    @BindView(R.id.awayImageView)
    protected ImageView awayImageView;

    @BindView(R.id.detailTextView)
    protected TextView detailTextView;

    @BindView(R.id.resultTextView)
    protected TextView resultTextView;

    @BindView(R.id.liveTextView)
    protected TextView liveTextView;

    @BindView(R.id.timeTextView)
    protected TextView timeTextView;

    @BindView(R.id.arrowImageView)
    protected ImageView arrowImageView;

    @BindView(R.id.awayTextView)
    protected TextView awayTextView;

    @BindView(R.id.homeTextView)
    protected TextView homeTextView;

    @BindView(R.id.stationImageView)
    protected ImageView stationImageView;

    @BindView(R.id.stationTextView)
    protected TextView stationTextView;

    @BindView(R.id.versusImageView)
    protected ImageView versusImageView;

    @BindView(R.id.iconImageView)
    protected ImageView iconImageView;

    public CalendarCorbatViewHolder(@NonNull View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    protected void load(View view, Context context) {
        // The base styling runs first, so the sizes, colours and fonts set here take precedence.
        super.load(view, context);

        this.detailTextView.setTextSize(14f);
        this.detailTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(this.getContext(), this.detailTextView, TTFontVariable.light);
        this.detailTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        this.homeTextView.setTextSize(12f);
        this.homeTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(this.getContext(), this.homeTextView, TTFontVariable.light);
        this.homeTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        this.awayTextView.setTextSize(12f);
        this.awayTextView.setTextColor(TTColor.textDark());
        TTFont.applyFont(this.getContext(), this.awayTextView, TTFontVariable.light);
        this.awayTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // The live badge gets its text and a fixed hex background once per holder, here. setup
        // only toggles its visibility.
        this.liveTextView.setBackgroundColor(TTColor.getInstance().byHex("#FF0000"));
        this.liveTextView.setTextColor(TTColor.textLight());
        this.liveTextView.setText(TTDictionary.get("VIVO"));
        this.liveTextView.setTextSize(10f);
        TTFont.applyFont(this.getContext(), this.liveTextView, TTFontVariable.bold);
        this.liveTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        this.resultTextView.setTextColor(TTColor.textDark());
        // This blank text is only a starting value, because setup always overwrites it.
        this.resultTextView.setText("");
        this.resultTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(this.getContext(), this.resultTextView, TTFontVariable.bold);
        this.resultTextView.setTextSize(39f);

        this.timeTextView.setTextColor(TTColor.textDark());
        this.timeTextView.setTextSize(14f);
        TTFont.applyFont(this.getContext(), this.timeTextView, TTFontVariable.light);

        this.stationTextView.setTextColor(TTColor.textDark());
        this.stationTextView.setTextSize(12f);
        TTFont.applyFont(this.getContext(), this.stationTextView, TTFontVariable.bold);
    }

    @Override
    public void setup(TTSFixtureDTO fixtureDTO) {
        super.setup(fixtureDTO);

        if (fixtureDTO.getLogoHome() != null) {
            Glide.with(this.getContext()).load(fixtureDTO.getLogoHome()).into(this.homeImageView);
        } else {
            // As well as clearing the Glide request, the drawable is set to null so the previous
            // team's logo cannot linger.
            Glide.with(this.getContext()).clear(this.homeImageView);
            this.homeImageView.setImageDrawable(null);
        }

        if (fixtureDTO.getLogoAway() != null) {
            Glide.with(this.getContext()).load(fixtureDTO.getLogoAway()).into(this.awayImageView);
        } else {
            Glide.with(this.getContext()).clear(this.awayImageView);
            this.awayImageView.setImageDrawable(null);
        }

        // The defaults are the VS text with the versus image hidden, though the image still takes
        // up its space.
        this.resultTextView.setText("VS");
        this.versusImageView.setVisibility(View.INVISIBLE);

        // Both scores are needed. For example, home 2 and away 1 give 2-1. If either score is
        // missing, the calendar_vs drawable is looked up by name at run time. getIdentifier
        // returns 0 when no such drawable exists, and in that case the VS text stays.
        if (fixtureDTO.getResultHome() != null && fixtureDTO.getResultAway() != null) {
            this.resultTextView.setText(fixtureDTO.getResultHome() + "-" + fixtureDTO.getResultAway());
        } else {
            int resourceID = this.getContext().getResources().getIdentifier("calendar_vs", "drawable", this.getContext().getPackageName());

            if (resourceID > 0) {

                // The text is cleared so that only the image shows in that place.
                this.resultTextView.setText(null);
                this.versusImageView.setVisibility(View.VISIBLE);
                Glide.with(this.getContext()).load(resourceID).into(this.versusImageView);

            }
        }

        // The names are reset before the null check, so a missing name shows blank rather than the
        // name from a recycled row.
        this.homeTextView.setText(null);
        if (fixtureDTO.getHome() != null) {
            this.homeTextView.setText(fixtureDTO.getHome().toUpperCase());
        }

        this.awayTextView.setText(null);
        if (fixtureDTO.getAway() != null) {
            this.awayTextView.setText(fixtureDTO.getAway().toUpperCase());
        }

        this.liveTextView.setVisibility(View.INVISIBLE);

        // Order matters here: a fixture reporting live takes the live branch even if it also
        // reports next or ended. A fixture in none of these states falls back to the hour string,
        // as a next fixture does.
        if (fixtureDTO.isLive()) {

            this.liveTextView.setVisibility(View.VISIBLE);
            this.timeTextView.setText(fixtureDTO.getTime());
        } else if (fixtureDTO.isNext()) {

            this.timeTextView.setText(fixtureDTO.getHourString());
        } else if (fixtureDTO.isEnded()) {

            this.timeTextView.setText(TTDictionary.get("FIN"));
        } else {

            this.timeTextView.setText(fixtureDTO.getHourString());
        }
        this.arrowImageView.setVisibility(View.INVISIBLE);

        // The arrow shows only when the fixture is ended or live and also has detail. For example,
        // an ended fixture without detail keeps the arrow hidden because of the check below.
        if (fixtureDTO.isEnded() || fixtureDTO.isLive()) {
            this.arrowImageView.setVisibility(View.VISIBLE);
        }

        if (!fixtureDTO.isHasDetail()) {
            this.arrowImageView.setVisibility(View.INVISIBLE);
        }

        // A null full detail clears the text. Otherwise the text is replaced by its upper-case
        // form.
        this.detailTextView.setText(fixtureDTO.getFullDetail());

        if (fixtureDTO.getFullDetail() != null) {

            this.detailTextView.setText(fixtureDTO.getFullDetail().toUpperCase());

        }

        // The station text and image are cleared first. The name is shown whenever a station is
        // given, and the image only when that station also has an image URL.
        this.stationTextView.setText(null);

        this.stationImageView.setImageDrawable(null);

        if (fixtureDTO.getTvStation() != null) {

            this.stationTextView.setText(fixtureDTO.getTvStation().getName());

            if (fixtureDTO.getTvStation().getImageURL() != null) {

                Glide.with(this.getContext()).load(fixtureDTO.getTvStation().getImageURL()).into(this.stationImageView);
            }
        }

        // The icon is hidden on every bind, and no branch here ever shows it.
        this.iconImageView.setVisibility(View.GONE);
    }
}
