/*
 * Shows a list of fixtures for a competition, round, group or game and lets the user open match
 * details or add a match to the device calendar. Fragment arguments are reread on every load and
 * passed to TTSCompetitionController.calendar, and the returned list feeds the adapter. On the
 * first successful load only, the list is scrolled to the team's next match, or else to the next
 * match of the day or later. Adding to the calendar stores the fixture in currentMatch, requests
 * READ_CALENDAR if needed, and then starts an insert intent whose result decides whether the
 * controller saves the event.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.calendar;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.competition.TTSCompetitionController;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.app.model.TTSGameDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSFilterItem;
import com.obrinex.ttsprts.app.util.EventUtil;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.activity.match.MatchDetailActivity;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CalendarFragment extends TTButterKnifeGenericFragment {

    private CalendarAdapter calendarAdapter;
    @BindView(R.id.recyclerView) protected RecyclerView recyclerView;
    @BindView(R.id.swipeContainer) protected SwipeRefreshLayout swipeContainer;
    private List<TTSFixtureDTO> items;
    private String roundID;
    private TTSCompetitionDTO competition;
    private String groupID;
    private Boolean results;
    private TTSGameDTO game;
    /**
     * Read from the "all" argument with a false default; passed to the controller unchanged.
     */
    private boolean all = false;
    private List<TTSFilterItem> selectedTeams;

    private static final int EVENT_CALENDAR_CODE = 1;
    private TTSFixtureDTO currentMatch;
    /**
     * ID taken from EventUtil just before the insert intent starts, compared in onActivityResult
     * with the ID EventUtil reports afterwards.
     */
    private long eventID;
    private static final int REQUEST_READ_CALENDAR_CODE = 2;

    @Override
    public void autoRefresh() {
        call();
    }

    @Override
    protected void onLoadView() {
        loadArguments();

        // Created through an overridable factory method so subclasses can supply their own
        // adapter.
        calendarAdapter = getCalendarAdapter();
        calendarAdapter.setListener(new CalendarAdapter.CalendarAdapterListener() {
            @Override
            public void onTap(TTSFixtureDTO fixture) {
                // Only fixtures that have detail and are live or ended open the detail screen;
                // taps on other fixtures do nothing.
                if(fixture!=null && fixture.isHasDetail() && (fixture.isLive() || fixture.isEnded())) {
                    Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
                    intent.putExtra("fixture", fixture);
                    startActivity(intent);
                }
            }

            @Override
            public void onAddToCalendar(TTSFixtureDTO fixture) {
                if(fixture!=null) {
                    // Stored before the permission check because onRequestPermissionsResult has no
                    // fixture of its own and launches with currentMatch.
                    currentMatch = fixture;
                    handleCalendar(fixture);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Kept hidden until the first load; scrollToNextMatch relies on alpha 0 meaning the
        // initial scroll has not happened yet.
        recyclerView.setAlpha(0);
        recyclerView.setAdapter(calendarAdapter);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                call();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EVENT_CALENDAR_CODE) {
            // The fixture is saved only when EventUtil's last event ID still equals the ID
            // captured at launch; otherwise nothing is saved or redrawn.
            if (EventUtil.getLastEventID(getContext()) == eventID) {
                new TTSCompetitionController(getContext()).saveEvent(Objects.requireNonNull(currentMatch));
                calendarAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request leaves grantResults empty or not granted, and nothing is
        // launched.
        if (requestCode == REQUEST_READ_CALENDAR_CODE && grantResults.length > 0 &&
                (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            launchCalendarActivity(currentMatch);
        }
    }

    private void handleCalendar(TTSFixtureDTO fixture) {
        // READ_CALENDAR is checked before launching; when it is missing, the launch waits for
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getActivity()),Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CALENDAR},REQUEST_READ_CALENDAR_CODE);
        } else {
            launchCalendarActivity(fixture);
        }
    }

    private void launchCalendarActivity(TTSFixtureDTO fixture) {
        currentMatch = fixture;
        eventID = EventUtil.getNewEventID(getContext());
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(Events.TITLE, fixture.getHome() + " vs " + fixture.getAway());
        intent.putExtra(Events.DESCRIPTION, fixture.getDetail());
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, fixture.getDateObject().getTime());
        intent.putExtra(Events.CALENDAR_ID, fixture.getMatchID());
        // End time is the start plus 2 × 60 × 60 × 1000 = 7,200,000 ms, so every event spans two
        // hours.
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, fixture.getDateObject().getTime() + 2 * 60 * 60 * 1000);
        startActivityForResult(intent, EVENT_CALENDAR_CODE);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected CalendarAdapter getCalendarAdapter() {
        return new CalendarAdapter(getContext());
    }

    @Override
    public void visible() {
        super.visible();
        call();
    }

    /**
     * Reloads fixtures; shared by autoRefresh, visible and pull to refresh.
     */
    private void call() {
        loadArguments();
        // The spinner is shown only when an earlier load returned an empty list; on the first call
        // items is still null, so no spinner is shown.
        if(swipeContainer != null){
            if(this.items!=null && this.items.isEmpty()){
                swipeContainer.setRefreshing(true);
            }
        }
        new TTSCompetitionController(getContext()).calendar(this.competition, this.all, this.roundID, this.groupID, this.results, this.game, this.selectedTeams, new TTResultListener<List<TTSFixtureDTO>>() {
            @Override
            public void success(List<TTSFixtureDTO> items) {
                CalendarFragment.this.items = items;
                CalendarFragment.this.calendarAdapter.setItems(CalendarFragment.this.items);
                swipeContainer.setRefreshing(false);
                // Runs before the fade-in starts, while alpha is still 0 on the first load, so the
                // initial scroll happens only once.
                scrollToNextMatch();
                recyclerView.animate().alpha(1).start();
            }

            @Override
            public void error(TTError ttError) {
                // On error only the spinner stops; the current items and scroll position stay as
                // they are.
                swipeContainer.setRefreshing(false);
            }
        });
    }

    private void loadArguments() {
        if(this.getArguments() !=null){
            this.competition = (TTSCompetitionDTO) this.getArguments().getSerializable("competition");
            this.groupID = this.getArguments().getString("groupID");
            this.roundID = this.getArguments().getString("roundID");
            this.all = this.getArguments().getBoolean("all", false);
            // getBoolean returns false when the key is absent, so results is never null after this
            // line runs.
            this.results = this.getArguments().getBoolean("results");
            this.game = (TTSGameDTO)this.getArguments().getSerializable("game");
        }
    }

    /**
     * Offsets assume every row is getRowSize() pixels tall; for example, if the team's next match
     * is at index 2, the list scrolls 2 × 120 dp converted to pixels. Items with a null date still
     * add one row to the offset.
     */
    private void scrollToNextMatch(){
        if(recyclerView.getAlpha()!=0){
            return;
        }
        int teamMatchOffset = 0;
        for (TTSFixtureDTO item : items) {
            Calendar currentDay = Calendar.getInstance();
            currentDay.setTime(new Date());

            Calendar itemDay = Calendar.getInstance();
            Date date = item.getDateObject();
            if(date != null) {
                itemDay.setTime(date);
                // A fixture counts as upcoming if it is after now or on the same calendar day, so
                // today's matches that have already started still qualify.
                if (itemDay.after(currentDay) || (itemDay.get(Calendar.DAY_OF_MONTH) == currentDay.get(Calendar.DAY_OF_MONTH)
                        && itemDay.get(Calendar.MONTH) == currentDay.get(Calendar.MONTH)
                        && itemDay.get(Calendar.YEAR) == currentDay.get(Calendar.YEAR))) {
                    if (item.getAway().equalsIgnoreCase(TeamSession.getInstance().getTeam().getName()) ||
                            item.getHome().equalsIgnoreCase(TeamSession.getInstance().getTeam().getName())) {
                        recyclerView.scrollBy(0, teamMatchOffset);
                        recyclerView.setAlpha(1);
                        return;
                    }
                }
            }
            teamMatchOffset+= getRowSize();
        }
        // Fallback pass: the first upcoming fixture of any team.
        int nextMatchOffset = 0;
        for (TTSFixtureDTO item : items) {
            Calendar currentDay = Calendar.getInstance();
            currentDay.setTime(new Date());

            Calendar itemDay = Calendar.getInstance();
            Date date = item.getDateObject();
            if(date != null) {
                itemDay.setTime(date);
                if (itemDay.after(currentDay) || (itemDay.get(Calendar.DAY_OF_MONTH) == currentDay.get(Calendar.DAY_OF_MONTH)
                        && itemDay.get(Calendar.MONTH) == currentDay.get(Calendar.MONTH)
                        && itemDay.get(Calendar.YEAR) == currentDay.get(Calendar.YEAR))) {
                    recyclerView.scrollBy(0,nextMatchOffset);
                    recyclerView.setAlpha(1);
                    return;
                }
            }
            nextMatchOffset+= getRowSize();
        }
        // When no fixture is upcoming, the last item is shown; alpha stays 0 here and the caller's
        // fade-in reveals the list.
        recyclerView.scrollToPosition(items.size()-1);
    }

    /**
     * Fixed row height in pixels used by the offset sums; subclasses with a different row layout
     * override it.
     */
    protected int getRowSize(){
        return TTDimensionsUtil.dpToPx(120);
    }
}
