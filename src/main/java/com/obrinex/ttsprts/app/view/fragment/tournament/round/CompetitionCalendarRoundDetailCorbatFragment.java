/*
 * Shows the fixtures of one competition round as a list and opens the match detail screen for
 * tapped live or ended matches. onLoadView reads the competition from the fragment arguments,
 * installs an adapter whose listener starts MatchDetailActivity, and hides the list by setting its
 * alpha to 0. On first visibility or on auto-refresh, call requests the round's calendar from
 * TTSCompetitionController. On success, load hands the fixtures to the adapter and
 * scrollToNextMatch picks a starting row and shows the list. A tap travels from the row holder to
 * the adapter's listener and then to the fragment's listener, and each step checks for a null
 * listener.
 */
package com.obrinex.ttsprts.app.view.fragment.tournament.round;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.competition.TTSCompetitionController;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.activity.match.MatchDetailActivity;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CompetitionCalendarRoundDetailCorbatFragment extends RoundDetailCorbatFragment {
    private RoundMatchAdapter adapter;
    /**
     * Stays null until the first successful calendar response. visible relies on that to fetch
     * only once, while autoRefresh fetches every time.
     */
    private List<TTSFixtureDTO> items;
    /**
     * Read from the "competition" argument. It stays null when the fragment has no arguments, and
     * is passed to the calendar request unchanged.
     */
    private TTSCompetitionDTO competition;

    @Override
    protected void onLoadView() {
        super.onLoadView();

        if (this.getArguments() != null) {
            this.competition = (TTSCompetitionDTO)this.getArguments().getSerializable("competition");
        }

        this.adapter = new RoundMatchAdapter(this.getContext());
        this.adapter.setListener(new RoundMatchAdapterListener() {
            @Override
            public void goToMatch(TTSFixtureDTO fixture) {
                if (fixture != null) {
                    // Only live or ended fixtures open the detail screen, so a tap on an upcoming
                    // match that the row forwards does nothing here.
                    if (fixture.isLive() || fixture.isEnded()) {
                        Intent intent = new Intent(CompetitionCalendarRoundDetailCorbatFragment.this.getActivity(), MatchDetailActivity.class);
                        intent.putExtra("fixture", fixture);
                        CompetitionCalendarRoundDetailCorbatFragment.this.startActivity(intent);
                    }
                }
            }
        });
        // Alpha 0 means the first automatic scroll has not happened yet. scrollToNextMatch only
        // searches while alpha is 0 and then sets it to 1, so later reloads keep the user's scroll
        // position.
        this.recyclerView.setAlpha(0);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void visible() {
        super.visible();
        // A null items means no response has arrived yet. Later visibility changes reuse the
        // loaded list instead of fetching again.
        if (this.items == null) {
            this.call();
        }

    }

    @Override
    public void autoRefresh() {
        this.call();
    }

    private void call() {
        // Stops any pull-to-refresh spinner as the request starts, rather than when the response
        // arrives.
        if (this.swipeRefresh.isRefreshing()) {
            this.swipeRefresh.setRefreshing(false);
        }

        // Asks only for the fixtures of this fragment's round, using the round ID from getRound.
        // The result arrives later through the listener.
        new TTSCompetitionController(this.getContext()).calendar(this.competition, false, this.getRound().getRoundID(), null, null, null, null, new TTResultListener<List<TTSFixtureDTO>>() {
            @Override
            public void success(List<TTSFixtureDTO> fixtures) {
                // Each response replaces the whole list.
                CompetitionCalendarRoundDetailCorbatFragment.this.items = fixtures;
                CompetitionCalendarRoundDetailCorbatFragment.this.load();
            }

            @Override
            public void error(TTError error) {
            }
        });
    }

    private void load() {
        if (this.items != null) {
            this.adapter.setFixture(this.items);
            // This runs after every load, but it only scrolls on the first one because of the
            // alpha check at its top.
            this.scrollToNextMatch();
        }
    }

    // On first load, scrolls to the next match (today or later) of the session team,
    // otherwise to the next match of any team, otherwise to the last one.
    private void scrollToNextMatch() {
        if (this.recyclerView.getAlpha() != 0) {
            return;
        }
        // Every fixture advances the counter, including fixtures without a date, so the counter
        // stays equal to the adapter position.
        int topPosition = 0;

        for(TTSFixtureDTO item : this.items) {
            // A match counts as "next" if it is later than now or on today's date. With the time
            // now 18:00, a match at 12:00 today still counts.
            Calendar currentCal = Calendar.getInstance();
            // The current time is read again for each fixture.
            currentCal.setTime(new Date());
            Calendar competitionCal = Calendar.getInstance();
            Date date = item.getDateObject();
            if (date != null) {
                competitionCal.setTime(date);
                // Because && binds tighter than ||, this reads as "after now" or "same day, month
                // and year as now". For example, a fixture tomorrow at 09:00 passes through
                // after(), while one yesterday at 23:00 fails both tests.
                if (competitionCal.after(currentCal) || competitionCal.get(Calendar.DAY_OF_MONTH) == currentCal.get(Calendar.DAY_OF_MONTH) && competitionCal.get(Calendar.MONTH) == currentCal.get(Calendar.MONTH) && competitionCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)) {
                    // The session team's name is compared case-insensitively with both the home
                    // and away names. The first qualifying fixture in list order wins, so the
                    // result depends on the order in which the fixtures arrive.
                    if ((item.getAway() != null && item.getAway().equalsIgnoreCase(TeamSession.getInstance().getTeam().getName())) || (item.getHome() != null && item.getHome().equalsIgnoreCase(TeamSession.getInstance().getTeam().getName()))) {
                        this.recyclerView.scrollToPosition(topPosition);
                        this.recyclerView.setAlpha(1);
                        return;
                    }
                }
            }

            ++topPosition;
        }

        // This second pass applies the same date rule without the team filter. For example, with
        // fixtures [past, past, tomorrow] and no session-team match, it scrolls to position 2.
        int nextPosition = 0;

        for(TTSFixtureDTO item : this.items) {
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTime(new Date());
            Calendar competitionCal = Calendar.getInstance();
            Date date = item.getDateObject();
            if (date != null) {
                competitionCal.setTime(date);
                if (competitionCal.after(currentCal) || competitionCal.get(Calendar.DAY_OF_MONTH) == currentCal.get(Calendar.DAY_OF_MONTH) && competitionCal.get(Calendar.MONTH) == currentCal.get(Calendar.MONTH) && competitionCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)) {
                    this.recyclerView.setAlpha(1);
                    this.recyclerView.scrollToPosition(nextPosition);
                    return;
                }
            }

            ++nextPosition;
        }

        // This is reached when every fixture is in the past or has no date. With five fixtures it
        // scrolls to position 4.
        this.recyclerView.setAlpha(1);
        this.recyclerView.scrollToPosition(this.items.size() - 1);
    }

    private int getRowSize() {
        return 180;
    }

    /**
     * Builds one round_match_vh row per fixture and sends row taps to a single listener. Rows
     * reach that listener through the adapter, so it can be set or changed after the rows exist.
     */
    class RoundMatchAdapter extends RecyclerView.Adapter<RoundMatchViewHolder> {
        private Context context;
        private List<TTSFixtureDTO> fixture;
        private RoundMatchAdapterListener listener;

        public void setListener(RoundMatchAdapterListener listener) {
            this.listener = listener;
        }

        public RoundMatchAdapter(Context context) {
            this.context = context;
        }

        public void setFixture(List<TTSFixtureDTO> fixture) {
            // The list is kept by reference, and notifyDataSetChanged rebinds every visible row.
            this.fixture = fixture;
            this.notifyDataSetChanged();
        }

        @Override
        public RoundMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            View rowView = mInflater.inflate(R.layout.round_match_vh, parent, false);
            RoundMatchViewHolder viewHolder = new RoundMatchViewHolder(rowView);
            // This listener reads the adapter's listener at tap time. A listener set later
            // therefore still reaches holders created earlier, and while it is null, taps do
            // nothing.
            viewHolder.setListener(new RoundMatchAdapterListener() {
                @Override
                public void goToMatch(TTSFixtureDTO fixture) {
                    if (RoundMatchAdapter.this.listener != null) {
                        RoundMatchAdapter.this.listener.goToMatch(fixture);
                    }
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RoundMatchViewHolder viewHolder, int position) {
            TTSFixtureDTO fixture = this.fixture.get(position);
            viewHolder.setup(fixture);
        }

        @Override
        public int getItemCount() {
            // Shows zero rows until setFixture is called.
            return this.fixture == null ? 0 : this.fixture.size();
        }
    }

    interface RoundMatchAdapterListener {
        void goToMatch(TTSFixtureDTO fixture);
    }

    /**
     * Holds one row's views. The constructor applies fixed styling once, and setup rewrites every
     * per-fixture value on each bind so that a recycled row keeps nothing from its last fixture.
     */
    class RoundMatchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.arrowImageView)
        protected ImageView arrowImageView;
        @BindView(R.id.awayImageView)
        protected ImageView awayImageView;
        @BindView(R.id.awayNameTextView)
        protected TextView awayNameTextView;
        @BindView(R.id.awayResultTextView)
        protected TextView awayResultTextView;
        @BindView(R.id.detailTextView)
        protected TextView detailTextView;
        /**
         * Set by setup. The click handler and the arrow rule read it.
         */
        private TTSFixtureDTO fixture;
        @BindView(R.id.homeImageView)
        protected ImageView homeImageView;
        @BindView(R.id.homeNameTextView)
        protected TextView homeNameTextView;
        @BindView(R.id.homeResultTextView)
        protected TextView homeResultTextView;
        private RoundMatchAdapterListener listener;
        @BindView(R.id.titleTextView)
        protected TextView titleTextView;

        public RoundMatchViewHolder(View itemView) {
            super(itemView);
            // bind fills the @BindView fields, so it must run before the styling below touches
            // them.
            ButterKnife.bind(this, itemView);
            this.awayNameTextView.setTextSize(16);
            this.awayNameTextView.setTextColor(TTColor.textDark());
            this.awayNameTextView.setGravity(Gravity.CENTER_VERTICAL);
            TTFont.applyFont(CompetitionCalendarRoundDetailCorbatFragment.this.getContext(), this.awayNameTextView, TTFontVariable.bold);
            this.homeNameTextView.setTextSize(16);
            this.homeNameTextView.setTextColor(TTColor.textDark());
            this.homeNameTextView.setGravity(Gravity.CENTER_VERTICAL);
            TTFont.applyFont(CompetitionCalendarRoundDetailCorbatFragment.this.getContext(), this.homeNameTextView, TTFontVariable.bold);
            this.awayResultTextView.setTextSize(16);
            this.awayResultTextView.setTextColor(TTColor.textDark());
            TTFont.applyFont(CompetitionCalendarRoundDetailCorbatFragment.this.getContext(), this.awayResultTextView, TTFontVariable.bold);
            this.homeResultTextView.setTextSize(16);
            this.homeResultTextView.setTextColor(TTColor.textDark());
            TTFont.applyFont(CompetitionCalendarRoundDetailCorbatFragment.this.getContext(), this.homeResultTextView, TTFontVariable.bold);
            this.titleTextView.setTextSize(14);
            this.titleTextView.setTextColor(TTColor.secondary());
            TTFont.applyFont(CompetitionCalendarRoundDetailCorbatFragment.this.getContext(), this.titleTextView, TTFontVariable.bold);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Boolean hasDetail = RoundMatchViewHolder.this.fixture.isHasDetail();
                    // Only an explicit "no detail" blocks the navigation
                    boolean skip = hasDetail == null ? false : !hasDetail;
                    if (skip) {
                        return;
                    }

                    // The fixture is forwarded only when both a listener and a fixture are set.
                    if (RoundMatchViewHolder.this.listener != null && RoundMatchViewHolder.this.fixture != null) {
                        RoundMatchViewHolder.this.listener.goToMatch(RoundMatchViewHolder.this.fixture);
                    }

                }
            });
        }

        public void setup(TTSFixtureDTO element) {
            this.fixture = element;
            if (element.getLogoHome() != null) {
                // Glide loads the logo into the image view for this fixture.
                Glide.with(CompetitionCalendarRoundDetailCorbatFragment.this.getContext()).load(element.getLogoHome()).into(this.homeImageView);
            } else {
                // For a fixture without a logo, clear cancels any pending load on the reused view
                // and the drawable is removed, so the previous fixture's logo is not left behind.
                Glide.with(CompetitionCalendarRoundDetailCorbatFragment.this.getContext()).clear(this.homeImageView);
                this.homeImageView.setImageDrawable(null);
            }

            if (element.getLogoAway() != null) {
                Glide.with(CompetitionCalendarRoundDetailCorbatFragment.this.getContext()).load(element.getLogoAway()).into(this.awayImageView);
            } else {
                Glide.with(CompetitionCalendarRoundDetailCorbatFragment.this.getContext()).clear(this.awayImageView);
                this.awayImageView.setImageDrawable(null);
            }

            // A missing name becomes an empty string, so the old text is not kept.
            if (element.getAway() != null) {
                this.awayNameTextView.setText(element.getAway().toUpperCase());
            } else {
                this.awayNameTextView.setText("");
            }

            if (element.getHome() != null) {
                this.homeNameTextView.setText(element.getHome().toUpperCase());
            } else {
                this.homeNameTextView.setText("");
            }

            // Both scores are first reset to a dash, and real results replace them only for live
            // or ended fixtures. An upcoming match therefore shows "-" against "-".
            this.awayResultTextView.setText("-");
            this.homeResultTextView.setText("-");
            if (element.isLive() || element.isEnded()) {
                this.homeResultTextView.setText(element.getResultHome());
                this.awayResultTextView.setText(element.getResultAway());
            }

            // The detail label's font, color, size and text are reset on every bind, because a
            // previous live binding may have changed all of them.
            TTFont.applyFont(CompetitionCalendarRoundDetailCorbatFragment.this.getContext(), this.detailTextView, TTFontVariable.regular);
            // A transparent background clears the live red.
            this.detailTextView.setBackgroundColor(Color.TRANSPARENT);
            this.detailTextView.setTextColor(TTColor.textDark());
            this.detailTextView.setText(element.getDateString());
            this.detailTextView.setTextSize(10);
            // A live fixture gets a larger label on a red background, with the dictionary text for
            // key "VIVO" joined to the match time by " | ". Other fixtures show the date string at
            // size 10.
            if (element.isLive()) {
                this.detailTextView.setTextSize(12);
                this.detailTextView.setBackgroundColor(TTColor.getInstance().byHex("#FF0000"));
                this.detailTextView.setTextColor(TTColor.textLight());
                this.detailTextView.setText(TTDictionary.get("VIVO") + " | " + element.getTime());
                TTFont.applyFont(CompetitionCalendarRoundDetailCorbatFragment.this.getContext(), this.detailTextView, TTFontVariable.bold);
                this.detailTextView.setTextColor(TTColor.textLight());
            }

            // The arrow shows for live or ended fixtures unless hasDetail is explicitly false. A null
            // value counts as true, matching the tap rule.
            this.arrowImageView.setVisibility(View.GONE);
            if (this.fixture != null && (this.fixture.isLive() || this.fixture.isEnded())) {
                Boolean hasDetail = this.fixture.isHasDetail();
                boolean has = hasDetail != null ? hasDetail : true;
                if (has) {
                    this.arrowImageView.setVisibility(View.VISIBLE);
                }
            }

            // The title is upper-cased, or cleared when the fixture has none.
            if (this.fixture.getTitle() != null) {
                this.titleTextView.setText(this.fixture.getTitle().toUpperCase());
            } else {
                this.titleTextView.setText("");
            }

        }

        /**
         * The adapter sets this in onCreateViewHolder, once per holder.
         */
        public void setListener(RoundMatchAdapterListener listener) {
            this.listener = listener;
        }

        public RoundMatchAdapterListener getListener() {
            return this.listener;
        }
    }
}
