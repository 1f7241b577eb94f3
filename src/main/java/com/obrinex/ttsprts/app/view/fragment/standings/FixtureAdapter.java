/*
 * Feeds a sticky-header list of fixtures grouped by date: each TTSFixtureDateDTO is a section
 * whose header shows its date and match day, and each of its matches is an item row. setDates
 * replaces the data, rebuilds a match-day index and refreshes every section, and the
 * SectionIndexer methods use that index to map match-day titles to list positions and back. Row,
 * calendar and shield taps go from the row views to the ItemViewHolder, then through a per-holder
 * wrapper to the FixtureAdapterListener set on the adapter at tap time. Each row reads the session
 * team and a creator credential to decide whether the calendar and TV-station views show.
 */
package com.obrinex.ttsprts.app.view.fragment.standings;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.competition.TTSCompetitionController;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.app.model.TTSFixtureDateDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.component.calendar.AddToCalendarFixtureView;
import com.obrinex.ttsprts.app.view.component.fixture.TeamFixtureView;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public class FixtureAdapter extends SectioningAdapter implements SectionIndexer {
    private FixtureAdapterListener listener;
    /**
     * Holds the caller's list itself, not a copy, once setDates has run.
     */
    private List<TTSFixtureDateDTO> dates = new ArrayList<>();
    /**
     * Parallel lists built by generateIndex: entry k of indexTitles is a distinct match day, and
     * entry k of indexes is the running position where its first section starts.
     */
    private List<String> indexTitles = new ArrayList<>();
    private List<Integer> indexes = new ArrayList<>();
    private Context context;

    /**
     * Callbacks for row interactions. The adapter also implements this itself as a forwarding
     * wrapper that it gives to each item holder.
     */
    public interface FixtureAdapterListener {
        void onAddToCalendarTap(TTSFixtureDTO fixture);

        void onTap(TTSFixtureDTO fixture);

        void onTeamShieldTap(TTSTeamDTO team);
    }

    public FixtureAdapter(Context context) {
        this.context = context;
    }

    public FixtureAdapterListener getListener() {
        return this.listener;
    }

    public void setListener(FixtureAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public SectioningAdapter.GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        return new SectioningAdapter.GhostHeaderViewHolder(new View(parent.getContext()));
    }

    @Override
    public int getNumberOfSections() {
        return this.dates.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // Returns 0 for an empty list, and also for an out-of-range index or null matches, because
        // any exception is caught.
        if (this.dates.isEmpty()) {
            return 0;
        }
        try {
            return this.dates.get(sectionIndex).getMatches().size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        // Every section has a header, which onBindHeaderViewHolder fills from its date entry.
        return true;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_simple_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(itemView, this.context);
        // The wrapper reads FixtureAdapter.this.listener on every tap instead of capturing it, so
        // a listener set after the holders exist still gets events. Taps are dropped while no
        // listener is set, and null teams or fixtures are filtered out of shield and calendar
        // taps.
        holder.setListener(new FixtureAdapterListener() {
            @Override
            public void onTap(TTSFixtureDTO fixture) {
                if (FixtureAdapter.this.listener != null) {
                    FixtureAdapter.this.listener.onTap(fixture);
                }
            }

            @Override
            public void onTeamShieldTap(TTSTeamDTO team) {
                if (FixtureAdapter.this.listener != null && team != null) {
                    FixtureAdapter.this.listener.onTeamShieldTap(team);
                }
            }

            @Override
            public void onAddToCalendarTap(TTSFixtureDTO fixture) {
                if (FixtureAdapter.this.listener != null && fixture != null) {
                    FixtureAdapter.this.listener.onAddToCalendarTap(fixture);
                }
            }
        });
        return holder;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_simple_header, parent, false);
        return new HeaderViewHolder(itemView, this.context);
    }

    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder vh, int sectionIndex, int itemIndex, int itemType) {
        // The casts hold because the create methods return only this adapter's own holder
        // subclasses.
        ItemViewHolder teamViewHolder = (ItemViewHolder) vh;
        teamViewHolder.setup(this.dates.get(sectionIndex).getMatches().get(itemIndex));
    }

    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder vh, int sectionIndex, int headerType) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) vh;
        headerViewHolder.setup(this.dates.get(sectionIndex));
    }

    /**
     * Needs a non-null list. The index is rebuilt before the refresh so it never describes the
     * previous list once the views update.
     */
    public void setDates(List<TTSFixtureDateDTO> dates) {
        this.dates = dates;
        generateIndex();
        notifyAllSectionsDataSetChanged();
    }

    /**
     * Walks the dates in order with a running position i. A date adds an index entry only the
     * first time its non-null match day appears, but every date moves i forward by its match count
     * plus two. Example: match days "1", "1", "2" with 3, 2 and 4 matches give indexTitles
     * ["1","2"] and indexes [0,9], since i goes 0, 5, 9, 15.
     */
    private void generateIndex() {
        this.indexTitles.clear();
        this.indexes.clear();
        int i = 0;
        for (TTSFixtureDateDTO date : this.dates) {
            if (date.getMatchDay() != null && !this.indexTitles.contains(date.getMatchDay())) {
                this.indexTitles.add(date.getMatchDay());
                this.indexes.add(i);
            }
            i += (date.getMatches() != null ? date.getMatches().size() : 0) + 1 + 1;
        }
    }

    public List<TTSFixtureDateDTO> getDates() {
        return this.dates;
    }

    @Override
    public Object[] getSections() {
        // Distinct match days in the order they first appear, used as the SectionIndexer labels.
        return this.indexTitles.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return this.indexes.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        int lastSection = 0;
        for (int s = 0; s < this.indexes.size(); s++) {
            if (position < this.indexes.get(s)) {
                return lastSection;
            }
            lastSection = s;
        }
        return lastSection;
    }

    /**
     * Styling is fixed once in the constructor, so setup only changes the two texts.
     */
    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {

        @BindView(R.id.backgroundView)
        protected View backgroundView;

        @BindView(R.id.containerView)
        protected View containerView;

        @BindView(R.id.dateTextView)
        protected TextView dateTextView;

        @BindView(R.id.matchDayTextView)
        protected TextView matchDayTextView;

        public HeaderViewHolder(View itemView, Context context) {
            super(itemView);
            // Binding must come first, because the styled fields are null until ButterKnife fills
            // them.
            ButterKnife.bind(this, itemView);
            this.containerView.setBackgroundColor(TTColor.textLight());
            // Alpha values are out of 255: 12 gives a faint tint of the dark text colour behind
            // the header, and 127 gives text at about half opacity.
            this.backgroundView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 12));
            this.dateTextView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 127));
            this.dateTextView.setTextSize(12.0f);
            TTFont.applyFont(context, this.dateTextView, TTFontVariable.bold);
            this.matchDayTextView.setTextColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 127));
            this.matchDayTextView.setTextSize(12.0f);
            TTFont.applyFont(context, this.matchDayTextView, TTFontVariable.bold);
        }

        public void setup(TTSFixtureDateDTO date) {
            this.dateTextView.setText(date.getDateString());
            // The match-day label is the dictionary value for a fixed key, then a space, then the
            // raw match day.
            this.matchDayTextView.setText(TTDictionary.get("FECHA") + " " + date.getMatchDay());
        }
    }

    /**
     * Row for one fixture. It listens to both team views so shield taps can be forwarded, and it
     * keeps the bound fixture for its click handlers.
     */
    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder implements TeamFixtureView.TeamFixtureListener {

        @BindView(R.id.addToCalendarView)
        protected AddToCalendarFixtureView addToCalendarView;

        @BindView(R.id.awayTeamView)
        protected TeamFixtureView awayTeamView;

        @BindView(R.id.calendarContainer)
        protected RelativeLayout calendarContainer;
        private TTSCompetitionController controller;
        private TTSFixtureDTO fixture;

        @BindView(R.id.homeTeamView)
        protected TeamFixtureView homeTeamView;

        @BindView(R.id.lineView)
        protected View lineView;
        private FixtureAdapterListener listener;

        @BindView(R.id.matchInfoContainer)
        protected RelativeLayout matchInfoContainer;

        @BindView(R.id.separatorLine)
        protected View separatorLine;
        /**
         * When true, the calendar and station views are laid out for every fixture, not only for
         * fixtures of the session team.
         */
        private boolean showAllCalendar;

        @BindView(R.id.stationImageView)
        protected ImageView stationImageView;

        @BindView(R.id.timeTextView)
        protected TextView timeTextView;

        public ItemViewHolder(View itemView, Context context) {
            super(itemView);
            this.controller = new TTSCompetitionController(FixtureAdapter.this.context);
            // Enabled by the creator credential "calendarAll" equalling the exact string "true",
            // or by the session team's name matching one fixed value. It is computed once per
            // holder, so later changes do not reach rows that already exist.
            String allCalendar = TTCreatorManager.getInstance().getCredential("calendarAll");
            this.showAllCalendar = allCalendar != null && allCalendar.equals("true");
            if (TeamSession.getInstance().getTeam() != null && TeamSession.getInstance().getTeam().getName() != null && TeamSession.getInstance().getTeam().getName().equals("SAF")) {
                this.showAllCalendar = true;
            }
            // Every @BindView field below stays null until this call.
            ButterKnife.bind(this, itemView);
            // Mirrors the away team so it faces the home team.
            this.awayTeamView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            this.awayTeamView.setListener(this);
            this.homeTeamView.setListener(this);
            this.timeTextView.setTextColor(TTColor.textLight());
            this.timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
            this.timeTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            TTFont.applyFont(context, this.timeTextView, TTFontVariable.regular);
            this.lineView.setBackgroundColor(TTColor.secondary());
            this.separatorLine.setBackgroundColor(TTColor.textDark(0.3));
            // Both click handlers read fixture at click time, so they ignore clicks before setup
            // has run or while no listener is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ItemViewHolder.this.listener != null && ItemViewHolder.this.fixture != null) {
                        ItemViewHolder.this.listener.onTap(ItemViewHolder.this.fixture);
                    }
                }
            });
            this.addToCalendarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ItemViewHolder.this.listener != null && ItemViewHolder.this.fixture != null) {
                        ItemViewHolder.this.listener.onAddToCalendarTap(ItemViewHolder.this.fixture);
                    }
                }
            });
        }

        public FixtureAdapterListener getListener() {
            return this.listener;
        }

        public void setListener(FixtureAdapterListener listener) {
            this.listener = listener;
        }

        /**
         * Recycled holders are rebound here, so each call sets every visibility, text and margin
         * it touches, starting with lineView hidden.
         */
        public void setup(TTSFixtureDTO fixture) {
            this.fixture = fixture;
            this.homeTeamView.setup(fixture.getHomeTeam(), fixture.getResultHome());
            this.awayTeamView.setup(fixture.getAwayTeam(), fixture.getResultAway());
            this.lineView.setVisibility(View.GONE);
            // lineView doubles as the favourite flag: it becomes visible only when the session
            // team's name equals the fixture's home or away name, and the early-return check below
            // reads it. A session team with a name is required here.
            if (TeamSession.getInstance().getTeam().getName().equals(fixture.getAway()) || TeamSession.getInstance().getTeam().getName().equals(fixture.getHome())) {
                this.awayTeamView.favouriteTeam();
                this.homeTeamView.favouriteTeam();
                this.lineView.setVisibility(View.VISIBLE);
            }
            // The time box is set in order: the scheduled hour by default, then the running time
            // if live, then the ended label if ended. A fixture flagged both live and ended
            // therefore shows the ended label.
            this.timeTextView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 102));
            this.timeTextView.setText(fixture.getHourString());
            if (fixture.isLive()) {
                this.timeTextView.setText(fixture.getTime());
                this.timeTextView.setBackgroundColor(TTColor.getInstance().byHex("#D22222"));
            }
            if (fixture.isEnded()) {
                this.timeTextView.setText("FIN");
                this.timeTextView.setBackgroundColor(TTColor.textDark());
            }
            // The calendar button is shown inactive when the controller reports an event already
            // scheduled for this fixture.
            if (this.controller.isEventScheluded(this.fixture)) {
                this.addToCalendarView.unActive();
            } else {
                this.addToCalendarView.active();
            }
            // Rows that neither belong to the session team nor fall under showAllCalendar hide the
            // calendar and station views, get 12dp top and bottom margins, and return before any
            // image load.
            if (this.lineView.getVisibility() != View.VISIBLE && !this.showAllCalendar) {
                this.calendarContainer.setVisibility(View.GONE);
                this.stationImageView.setVisibility(View.GONE);
                setTopPadding(12);
                setBottomPadding(12);
                return;
            }
            // Without a TV station the station image is hidden and the top margin is 12dp. With
            // one, the image shows and the top margin is 0.
            if (fixture.getTvStation() == null) {
                this.stationImageView.setVisibility(View.GONE);
                int height = this.lineView.getLayoutParams().height;
                this.lineView.setLayoutParams(new RelativeLayout.LayoutParams(TTDimensionsUtil.dpToPx(8), TTDimensionsUtil.dpToPx(TTDimensionsUtil.pxToDp(height) - 12)));
                setTopPadding(12);
            } else {
                this.stationImageView.setVisibility(View.VISIBLE);
                setTopPadding(0);
            }
            // There are three layouts. An upcoming, date-confirmed, non-live fixture shows the
            // calendar row. Otherwise, a visible station keeps the calendar's space by making it
            // INVISIBLE. Otherwise the calendar is removed, the bottom margin becomes 12dp, and
            // lineView is 76dp tall instead of 96dp.
            if (!fixture.isEnded() && fixture.isDateConfirmed() && !fixture.isLive()) {
                this.calendarContainer.setVisibility(View.VISIBLE);
                setBottomPadding(0);
                this.lineView.setLayoutParams(new RelativeLayout.LayoutParams(TTDimensionsUtil.dpToPx(8), TTDimensionsUtil.dpToPx(96)));
            } else if (this.stationImageView.getVisibility() == View.VISIBLE) {
                this.calendarContainer.setVisibility(View.INVISIBLE);
                setBottomPadding(0);
                this.lineView.setLayoutParams(new RelativeLayout.LayoutParams(TTDimensionsUtil.dpToPx(8), TTDimensionsUtil.dpToPx(96)));
            } else {
                this.calendarContainer.setVisibility(View.GONE);
                setBottomPadding(12);
                this.lineView.setLayoutParams(new RelativeLayout.LayoutParams(TTDimensionsUtil.dpToPx(8), TTDimensionsUtil.dpToPx(76)));
            }
            // The station image is loaded only when the fixture has a station.
            if (fixture.getTvStation() != null) {
                if (fixture.getTvStation().getImageURL() != null) {
                    Glide.with(FixtureAdapter.this.context).load(fixture.getTvStation().getImageURL()).into(this.stationImageView);
                } else {
                    Glide.with(FixtureAdapter.this.context).load("").into(this.stationImageView);
                }
            }
        }

        /**
         * Sets the bottom margin of matchInfoContainer, converted from dp to pixels, and keeps the
         * other three margins. The container's layout params must be LinearLayout params, or the
         * cast throws.
         */
        private void setBottomPadding(int padding) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.matchInfoContainer.getLayoutParams();
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, TTDimensionsUtil.dpToPx(padding));
        }

        /**
         * Same as setBottomPadding, but for the top margin.
         */
        private void setTopPadding(int padding) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.matchInfoContainer.getLayoutParams();
            params.setMargins(params.leftMargin, TTDimensionsUtil.dpToPx(padding), params.rightMargin, params.bottomMargin);
        }

        @Override
        public void onTeamShieldTap(TTSTeamDTO team) {
            if (this.listener != null) {
                this.listener.onTeamShieldTap(team);
            }
        }
    }
}
