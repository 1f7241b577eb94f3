/*
 * Shows one tournament round as a scrolling list of group cards. Each card holds a standings
 * table, up to two fixtures and a button that opens the group's calendar. The fragment fetches the
 * groups through TTSCompetitionController on first visibility or on refresh, stores them and
 * passes them to CompetitionGroupAdapter. Clicks on a card pass through two listener layers back
 * to the fragment, which starts the calendar or match screen. On the first load that returns
 * groups, the list scrolls to the card that lists the session team.
 */
package com.obrinex.ttsprts.app.view.fragment.tournament.round;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.competition.TTSCompetitionController;
import com.obrinex.ttsprts.app.model.TTSCompetitionGroupDTO;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.app.model.TTSPositionDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.activity.match.MatchDetailActivity;
import com.obrinex.ttsprts.app.view.component.standings.PositionsAdapter;
import com.obrinex.ttsprts.app.view.component.standings.PositionsHeaderCorbatViewHolder;
import com.obrinex.ttsprts.app.view.component.standings.PositionsItemCorbatViewHolder;
import com.obrinex.ttsprts.app.view.component.tournament.GroupMatchFixtureView;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.ArrayList;
import java.util.List;

public class CompetitionGroupsRoundDetailCorbatFragment extends RoundDetailCorbatFragment {

  // Data
  private CompetitionGroupAdapter adapter;
  /**
   * Stays null until a fetch returns a list; visible() checks it to decide whether to fetch.
   */
  private List<TTSCompetitionGroupDTO> groups;
  /**
   * Cleared by the first load that has groups, so the scroll to the user's team runs at most once
   * and never on refreshes.
   */
  private boolean firstInit = true;

  // Lifecycle

  @Override
  protected void onLoadView() {
    super.onLoadView();
    adapter = new CompetitionGroupAdapter(getContext());
    // This listener turns card clicks into navigation; the cards never start activities
    // themselves.
    adapter.setListener(new CompetitionGroupsRoundDetailCorbatFragment.CompetitionGroupAdapterListener() {
      @Override
      public void goToGroupCalendar(TTSCompetitionGroupDTO group) {
        // Without a configured Calendar section the button does nothing. The tab intent is titled
        // with the group name and carries the group and round ids.
        TTCSection section = TTCreatorManager.getInstance().getSection("Calendar");
        if (section != null) {
          Intent i = TTCFragmentFactory.getInstance().createIntentTab(section, getContext(), group.getTitle());
          i.putExtra("groupID", group.getGroupID());
          i.putExtra("roundID", getRound().getRoundID());
          startActivity(i);
        }
      }

      @Override
      public void goToMatch(TTSFixtureDTO fixture) {
        // Only live or finished fixtures open the match detail; a null fixture or one not yet
        // started is ignored.
        if (fixture != null && (fixture.isLive() || fixture.isEnded())) {
          Intent launch = new Intent(getActivity(), MatchDetailActivity.class);
          launch.putExtra("fixture", fixture);
          startActivity(launch);
        }
      }
    });
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void visible() {
    super.visible();
    // Fetches only while no groups are held: on first appearance, or after earlier fetches failed.
    // Later visits reuse the loaded list until a refresh.
    if (groups == null) {
      call();
    }
  }

  @Override
  public void autoRefresh() {
    // Runs on swipe-to-refresh through the base class and always refetches, replacing groups that
    // are already loaded.
    call();
  }

  // Call

  private void call() {
    // A new controller is made for each request.
    TTSCompetitionController controller = new TTSCompetitionController(getContext());
    controller.groups(getRound(), new TTResultListener<List<TTSCompetitionGroupDTO>>() {
      @Override
      public void success(List<TTSCompetitionGroupDTO> groups) {
        CompetitionGroupsRoundDetailCorbatFragment.this.groups = groups;
        load();
      }

      @Override
      public void error(TTError error) {
        // A failed request only stops the spinner. The list and groups stay as they were, so a
        // null list still triggers a fetch on the next visible().
        if (swipeRefresh.isRefreshing()) {
          swipeRefresh.setRefreshing(false);
        }
      }
    });
  }

  // Load

  private void load() {
    // The spinner is stopped before the null check, so a success with no list still ends the
    // refresh and leaves firstInit set.
    if (swipeRefresh.isRefreshing()) {
      swipeRefresh.setRefreshing(false);
    }
    if (groups == null) {
      return;
    }
    adapter.setGroups(groups);
    if (firstInit) {
      firstInit = false;
      // scrollPosition counts groups, which map one to one onto adapter positions. Example: for
      // groups A, B, C with the session team listed in B, the list scrolls to index 1. If no group
      // lists the team, nothing scrolls and the flag stays cleared.
      int scrollPosition = 0;
      for (TTSCompetitionGroupDTO group : groups) {
        if (group.getPositions() != null) {
          for (TTSPositionDTO position : group.getPositions()) {
            // Both the row's team id and the session team id must be present, and they are
            // compared ignoring case.
            if (position.getTeamID() != null && TeamSession.getInstance().getTeam() != null && TeamSession.getInstance().getTeam().getTeamID() != null) {
              if (position.getTeamID().equalsIgnoreCase(TeamSession.getInstance().getTeam().getTeamID())) {
                recyclerView.scrollToPosition(scrollPosition);
                return;
              }
            }
          }
        }
        scrollPosition++;
      }
    }
  }

  // Adapter

  interface CompetitionGroupAdapterListener {
    void goToGroupCalendar(TTSCompetitionGroupDTO group);

    void goToMatch(TTSFixtureDTO fixture);
  }

  /**
   * Shows one item per group. The list is held by reference and replaced as a whole by setGroups.
   */
  class CompetitionGroupAdapter extends RecyclerView.Adapter<CompetitionGroupViewHolder> {

    private Context context;
    private List<TTSCompetitionGroupDTO> groups;
    private CompetitionGroupAdapterListener listener;

    public CompetitionGroupAdapterListener getListener() {
      return listener;
    }

    public void setListener(CompetitionGroupAdapterListener listener) {
      this.listener = listener;
    }

    public CompetitionGroupAdapter(Context context) {
      this.context = context;
    }

    @Override
    public CompetitionGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.competitiongroup_vh, parent, false);
      CompetitionGroupViewHolder viewHolder = new CompetitionGroupViewHolder(view, context);
      // Each holder gets a relay that reads the adapter's listener at click time. A listener set
      // after the holders exist still receives clicks, and a null listener drops them.
      viewHolder.setListener(new CompetitionGroupsRoundDetailCorbatFragment.CompetitionGroupAdapterListener() {
        @Override
        public void goToGroupCalendar(TTSCompetitionGroupDTO group) {
          if (CompetitionGroupAdapter.this.listener != null) {
            CompetitionGroupAdapter.this.listener.goToGroupCalendar(group);
          }
        }

        @Override
        public void goToMatch(TTSFixtureDTO fixture) {
          if (CompetitionGroupAdapter.this.listener != null) {
            CompetitionGroupAdapter.this.listener.goToMatch(fixture);
          }
        }
      });
      return viewHolder;
    }

    @Override
    public void onBindViewHolder(CompetitionGroupViewHolder viewHolder, int position) {
      // Only called for positions below getItemCount(), which is zero while groups is null.
      viewHolder.setup(groups.get(position));
    }

    @Override
    public int getItemCount() {
      return groups == null ? 0 : groups.size();
    }

    // Getter & Setter

    public List<TTSCompetitionGroupDTO> getGroups() {
      return groups;
    }

    public void setGroups(List<TTSCompetitionGroupDTO> groups) {
      this.groups = groups;
      // Every card is rebound on each load or refresh.
      notifyDataSetChanged();
    }
  }

  // Holder

  class CompetitionGroupViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private TTSCompetitionGroupDTO group;
    private CompetitionGroupsRoundDetailCorbatFragment.CompetitionGroupAdapterListener listener;
    /**
     * Holds the row holders built for the currently bound group; it is cleared whenever the table
     * is rebuilt.
     */
    private List<PositionsItemCorbatViewHolder> positionsViews = new ArrayList<>();
    private PositionsAdapter positionsAdapter;
    /**
     * A fixed pool of two fixture views created once in setup(); binds reuse them and never add
     * more.
     */
    private List<GroupMatchFixtureView> matchViews = new ArrayList<>();

    // Views

    @BindView(R.id.titleTextView)
    protected TextView titleTextView;

    @BindView(R.id.positionsContainerView)
    protected LinearLayout positionsContainerView;

    @BindView(R.id.matchesContainerView)
    protected LinearLayout matchesContainerView;

    @BindView(R.id.viewAllButton)
    protected Button viewAllButton;

    // Lifecycle

    public CompetitionGroupViewHolder(View view, Context context) {
      super(view);
      // Views must be bound before setup() styles them and fills the containers.
      ButterKnife.bind(this, view);
      this.context = context;
      setup();
    }

    // Setup

    private void setup() {
      TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);
      titleTextView.setTextColor(TTColor.secondary());
      titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

      // Header
      View header = LayoutInflater.from(getContext()).inflate(R.layout.position_header, positionsContainerView, false);
      // The header row is added once, as child 0 of positionsContainerView, and setup(group) keeps
      // that first child when it rebuilds the rows. Its overrides clear the background, set the
      // height to 30dp and inset the divider by 16dp on each side.
      PositionsHeaderCorbatViewHolder viewHolder = new PositionsHeaderCorbatViewHolder(header, this.context) {
        @Override
        protected void setupStyle() {
          backgroundView.setBackgroundColor(Color.TRANSPARENT);
          backgroundView.getLayoutParams().height = TTDimensionsUtil.dpToPx(30);
          ((ConstraintLayout.LayoutParams) lineView.getLayoutParams()).leftMargin = TTDimensionsUtil.dpToPx(16);
          ((ConstraintLayout.LayoutParams) lineView.getLayoutParams()).rightMargin = TTDimensionsUtil.dpToPx(16);
        }

        @Override
        protected void setupTextView(TextView textView, String string) {
          super.setupTextView(textView, string);
          TTFont.applyFont(getContext(), textView, TTFontVariable.regular);
          textView.setTextSize(12);
          textView.setTextColor(TTColor.textDark());
        }
      };
      positionsContainerView.addView(header);

      positionsViews = new ArrayList<>();

      // View all
      viewAllButton.setText(TTDictionary.get("Ver partidos del grupo"));
      viewAllButton.setAllCaps(false);
      viewAllButton.setTextSize(16);
      viewAllButton.setShadowLayer(0, 0, 0, 0);
      viewAllButton.setTextColor(TTColor.textLight());
      viewAllButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Ignored until a group is bound and a listener is set.
          if (CompetitionGroupViewHolder.this.listener != null && CompetitionGroupViewHolder.this.group != null) {
            CompetitionGroupViewHolder.this.listener.goToGroupCalendar(CompetitionGroupViewHolder.this.group);
          }
        }
      });
      TTFont.applyFont(getContext(), viewAllButton, TTFontVariable.light);
      // Tints the button background by multiplying it with the secondary colour.
      viewAllButton.getBackground().setColorFilter(new PorterDuffColorFilter(TTColor.secondary(), PorterDuff.Mode.MULTIPLY));

      // Separators and fixtures all go into matchesContainerView, in the order line, line,
      // fixture, line, fixture, line.
      addLine();

      // Match views
      addLine();
      // Only two fixture slots exist, so a card never shows more than two matches.
      matchViews.add(new GroupMatchFixtureView(getContext()));
      matchViews.add(new GroupMatchFixtureView(getContext()));
      for (GroupMatchFixtureView matchView : matchViews) {
        matchesContainerView.addView(matchView);
        addLine();
      }
    }

    public void setup(TTSCompetitionGroupDTO group) {
      this.group = group;
      // A null title leaves the text view as it was.
      if (group.getTitle() != null) {
        titleTextView.setText(group.getTitle().toUpperCase());
      }

      // Table
      if (group.getPositions() != null && !group.getPositions().isEmpty()) {
        // Table rows below the header are rebuilt on each bind that has positions, so recycled
        // cards don't accumulate rows.
        positionsContainerView.removeViews(1, positionsContainerView.getChildCount() - 1);
        positionsViews.clear();
        for (TTSPositionDTO position : group.getPositions()) {
          View positionView = LayoutInflater.from(getContext()).inflate(R.layout.position_table_item, positionsContainerView, false);
          // active() paints every column in the secondary colour on a transparent background, with
          // the name and points in bold. clear() restores the default style but keeps the name
          // start-aligned and bold in the dark text colour.
          PositionsItemCorbatViewHolder viewHolder = new PositionsItemCorbatViewHolder(positionView, this.context) {
            @Override
            protected void active() {
              nameTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
              backgroundView.setBackgroundColor(Color.TRANSPARENT);
              setTextView(nameTextView, TTFontVariable.bold, TTColor.secondary());
              setTextView(positionTextView, TTFontVariable.regular, TTColor.secondary());
              setTextView(playedTextView, TTFontVariable.regular, TTColor.secondary());
              setTextView(winsTextView, TTFontVariable.regular, TTColor.secondary());
              setTextView(tiesTextView, TTFontVariable.regular, TTColor.secondary());
              setTextView(lossesTextView, TTFontVariable.regular, TTColor.secondary());
              setTextView(goalsDiferrencesTextView, TTFontVariable.regular, TTColor.secondary());
              setTextView(pointsTextView, TTFontVariable.bold, TTColor.secondary());
            }

            @Override
            protected void clear() {
              super.clear();
              nameTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
              setTextView(nameTextView, TTFontVariable.bold, TTColor.textDark());
            }
          };
          viewHolder.setup(position);
          positionsViews.add(viewHolder);
          positionsContainerView.addView(positionView);
        }
      }

      // Matches
      if (group.getMatches() != null) {
        matchesContainerView.setVisibility(View.VISIBLE);
        // All slots are hidden first, so a group with fewer matches than slots hides the fixtures
        // left from the last bind.
        for (GroupMatchFixtureView matchView : matchViews) {
          matchView.setVisibility(View.GONE);
        }
        int matchIndex = 0;
        for (final TTSFixtureDTO match : group.getMatches()) {
          // Extra matches are dropped. With three matches the first two fill the slots; with one
          // match the second slot stays hidden.
          if (matchIndex >= matchViews.size()) {
            break;
          }
          final GroupMatchFixtureView matchView = matchViews.get(matchIndex);
          matchView.setVisibility(View.VISIBLE);
          matchView.setup(match);
          // The new listener captures this match and replaces any listener left on the slot by its
          // previous bind.
          matchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (CompetitionGroupViewHolder.this.listener != null) {
                CompetitionGroupViewHolder.this.listener.goToMatch(match);
              }
            }
          });
          matchIndex++;
        }
      }
      // An empty list was made visible above and is hidden again here; a null list is hidden too.
      if (group.getMatches() == null || group.getMatches().isEmpty()) {
        matchesContainerView.setVisibility(View.GONE);
      }
    }

    /**
     * Appends a 1dp full-width separator to the matches container, inset 16dp on each side with a
     * 1dp top margin.
     */
    public void addLine() {
      View view = new View(getContext());
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TTDimensionsUtil.dpToPx(1));
      params.leftMargin = TTDimensionsUtil.dpToPx(16);
      params.topMargin = TTDimensionsUtil.dpToPx(1);
      params.rightMargin = TTDimensionsUtil.dpToPx(16);
      view.setBackgroundColor(TTColor.textDark(0.05));
      view.setLayoutParams(params);
      matchesContainerView.addView(view);
    }

    // Getter & Setter

    public CompetitionGroupAdapterListener getListener() {
      return listener;
    }

    public void setListener(CompetitionGroupAdapterListener listener) {
      this.listener = listener;
    }
  }
}
