/*
 * Shows the competition's fixtures grouped by date in a sticky-header list, reloading them each
 * time the fragment becomes visible or the user pulls to refresh. A tap on a live or ended match
 * opens match details, and a tap on a team shield opens team details when the "showTeamDetail"
 * credential is "true". The calendar button checks calendar read permission, asking for it if
 * needed, before opening an insert-event screen. After the first successful load, the list (kept
 * at alpha 0 until then) is scrolled to the user's team's next match, or else to the next match of
 * any team. The chosen fixture and a newly reserved event id are kept from the calendar launch
 * until its result, so the match is saved only when the calendar reports that same id.
 */
package com.obrinex.ttsprts.app.view.fragment.standings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.competition.TTSCompetitionController;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.app.model.TTSFixtureDateDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.EventUtil;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.activity.match.MatchDetailActivity;
import com.obrinex.ttsprts.app.view.activity.team.TeamDetailActivity;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class FixtureTableFragment extends TTButterKnifeGenericFragment {

    /**
     * These request codes separate the calendar insert result in onActivityResult from the
     * permission reply in onRequestPermissionsResult.
     */
    private final static int EVENT_CALENDAR_CODE = 1;
    private final static int REQUEST_READ_CALENDAR_CODE = 2;

    /**
     * Fixture last chosen for the calendar; both onRequestPermissionsResult and onActivityResult
     * read it from here, because their arguments do not carry it.
     */
    private TTSFixtureDTO currentMatch;
    /**
     * Event id reserved by launchCalendarActivity and compared in onActivityResult with the id
     * EventUtil reports last.
     */
    private long eventID;

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.swipeContainer)
    protected SwipeRefreshLayout swipeContainer;

    private FixtureAdapter fixtureAdapter;

    /**
     * Starts empty rather than null, so the first call forces the refresh spinner on; each
     * successful load replaces it with the returned list.
     */
    private List<TTSFixtureDateDTO> dates = new ArrayList<>();

    //region Protected Methods

    @Override
    protected void onLoadView() {
        super.onLoadView();
        // createAdapter returns early when an adapter already exists, so reloading the view keeps
        // the same adapter and listener.
        createAdapter();

        StickyHeaderLayoutManager layoutManager = new StickyHeaderLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        this.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                call();
            }
        });
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_fixture_table;
    }

    private void createAdapter(){
        // This guard lets both onLoadView and every successful load call this method without
        // replacing the adapter.
        if(fixtureAdapter != null){
            return;
        }

        fixtureAdapter = new FixtureAdapter(getContext());
        fixtureAdapter.setListener(new FixtureAdapter.FixtureAdapterListener() {
            @Override
            public void onTap(TTSFixtureDTO fixture) {
                // Only live or ended matches open details; taps on other fixtures are ignored.
                if(fixture != null && (fixture.isLive() || fixture.isEnded())){
                    Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
                    intent.putExtra("fixture", fixture);
                    startActivity(intent);
                }
            }

            @Override
            public void onTeamShieldTap(TTSTeamDTO team) {
                String showTeamDetailsString = TTCreatorManager.getInstance().getCredential("showTeamDetail");
                // The flag is off unless the credential is exactly "true"; a missing credential
                // hides team details.
                boolean showTeamDetails = (showTeamDetailsString == null ? false : showTeamDetailsString.equals("true"));

                if(!showTeamDetails){
                    return;
                }

                Intent intent = new Intent(getActivity(), TeamDetailActivity.class);
                intent.putExtra("team", team);
                startActivity(intent);
            }

            @Override
            public void onAddToCalendarTap(TTSFixtureDTO fixture) {
                if(fixture != null){
                    // The fixture is stored before the permission check because, when permission
                    // has to be requested, onRequestPermissionsResult reads it back from this
                    // field.
                    currentMatch = fixture;
                    handleCalendar(fixture);
                }
            }
        });

        recyclerView.setAdapter(fixtureAdapter);
        // The list stays invisible until scrollToNextMatch sets alpha to 1; that method also reads
        // alpha 0 as meaning no scroll has been done yet.
        recyclerView.setAlpha(0);
    }

    @Override
    public void visible() {
        super.visible();
        // Reloads on every visibility change, not only the first.
        call();
    }

    private void call(){
        if(swipeContainer != null){
            // The spinner is forced on only while no dates are loaded.
            if(dates != null && dates.isEmpty()){
                swipeContainer.setRefreshing(true);
            }
        }

        TTSCompetitionController competitionController = new TTSCompetitionController(getContext());
        competitionController.fixture(new TTResultListener<List<TTSFixtureDateDTO>>() {
            @Override
            public void success(List<TTSFixtureDateDTO> dates) {
                // Makes sure an adapter exists before setDates; this does nothing if one is
                // already there.
                createAdapter();
                FixtureTableFragment.this.dates = dates;
                fixtureAdapter.setDates(FixtureTableFragment.this.dates);
                // After the first success the list's alpha is 1, so later loads return from this
                // call at once and keep the user's position.
                scrollToNextMatch();

                swipeContainer.setRefreshing(false);
            }

            @Override
            public void error(TTError error) {
                showError(error);
                swipeContainer.setRefreshing(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; whether an event was saved is decided by comparing event
        // ids.
        if(requestCode == EVENT_CALENDAR_CODE) {
            // The match counts as saved only when the latest event id from EventUtil equals the id
            // reserved before launch; otherwise nothing is recorded.
            if(EventUtil.getLastEventID(getContext()) == eventID){
                TTSCompetitionController competitionController = new TTSCompetitionController(getContext());
                Objects.requireNonNull(currentMatch);
                competitionController.saveEvent(currentMatch);
                fixtureAdapter.notifyDataSetChanged();
            }
        }
    }

    //region Calendar

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted first result launches the calendar, using the currentMatch stored before
        // the request; a denial or an empty result does nothing.
        if (requestCode == REQUEST_READ_CALENDAR_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchCalendarActivity(currentMatch);
        }
    }

    /**
     * Maneja los eventos del calendario
     * @param fixture partido a agendar
     */
    private void handleCalendar(TTSFixtureDTO fixture){
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        // Without READ_CALENDAR, the launch waits for onRequestPermissionsResult; with it, the
        // calendar screen opens directly.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, REQUEST_READ_CALENDAR_CODE);
        } else {
            launchCalendarActivity(fixture);
        }
    }

    private void launchCalendarActivity(TTSFixtureDTO fixture){
        currentMatch = fixture;
        // The id is reserved before launch so that onActivityResult has something to compare with
        // afterwards.
        eventID = EventUtil.getNewEventID(getContext());
        
        Intent intent = new Intent(Intent.ACTION_INSERT).setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE, fixture.getHome() + " vs " + fixture.getAway());
        intent.putExtra(CalendarContract.Events.DESCRIPTION, fixture.getDetail());
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, fixture.getDateObject().getTime());
        // The event lasts two hours: 60 * 60 * 1000 * 2 = 7,200,000 ms after the start time.
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, fixture.getDateObject().getTime() + (60 * 60 * 1000 * 2));
        intent.putExtra(CalendarContract.Events.CALENDAR_ID, fixture.getMatchID());
        
        startActivityForResult(intent, EVENT_CALENDAR_CODE);
    }

    //endregion

    /**
     * Scrolls the recyclerview to a date that has at least one match that equals the user's team,
     * or else to the next match of any team.
     */
    private void scrollToNextMatch() {
        // Scroll offsets are estimated by summing fixed row and header heights in dp, converted to
        // pixels, not measured from laid-out views.
        int accumulatedHeight = 0;

        String showAllCalendarString = TTCreatorManager.getInstance().getCredential("calendarAll");
        boolean calendarAll = (showAllCalendarString != null && showAllCalendarString.equals("true"));

        Date currentDate = new Date();

        // A non-zero alpha means a scroll was already done, so this call does nothing.
        if (recyclerView.getAlpha() != 0) {
            return;
        }

        for (TTSFixtureDateDTO date : dates) {
            for (TTSFixtureDTO fixture : date.getMatches()) {
                // Rows default to 54 dp. A row is 76 dp when it has a TV station or a confirmed
                // date, but only for the user's team's match or when calendarAll is on.
                int cellHeight = 54;

                // This exact-case name comparison only sets the row height; the scroll test below
                // compares names ignoring case.
                boolean myMatch = TeamSession.getInstance().getTeam().getName().equals(fixture.getAway())
                        || TeamSession.getInstance().getTeam().getName().equals(fixture.getHome());

                if (myMatch || calendarAll) {
                    if (fixture.getTvStation() != null) {
                        cellHeight = 76;
                    }
                    if (fixture.isDateConfirmed()) {
                        cellHeight = 76;
                    }
                }

                Calendar currentDateCalendar = Calendar.getInstance();
                currentDateCalendar.setTime(currentDate);

                Calendar fixtureCalendar = Calendar.getInstance();
                fixtureCalendar.setTime(fixture.getDateObject());

                // A fixture counts as upcoming when it is after now or on today's calendar day, so
                // a match earlier today still qualifies.
                if (fixtureCalendar.after(currentDateCalendar) || (fixtureCalendar.get(Calendar.DAY_OF_MONTH) == currentDateCalendar.get(Calendar.DAY_OF_MONTH)
                        && fixtureCalendar.get(Calendar.MONTH) == currentDateCalendar.get(Calendar.MONTH)
                        && fixtureCalendar.get(Calendar.YEAR) == currentDateCalendar.get(Calendar.YEAR))) {
                    if (fixture.getAway().equalsIgnoreCase(TeamSession.getInstance().getTeam().getName()) || fixture.getHome().equalsIgnoreCase(TeamSession.getInstance().getTeam().getName())) {
                        // Scrolls by the height of everything above this match. For example, one
                        // earlier date with two plain rows gives dpToPx(54) twice plus dpToPx(32)
                        // for its header.
                        recyclerView.smoothScrollBy(0, accumulatedHeight);
                        recyclerView.setAlpha(1);
                        return;
                    }
                }
                accumulatedHeight += TTDimensionsUtil.dpToPx(cellHeight);
            }
            // Each date group adds a 32 dp header after its rows.
            accumulatedHeight += TTDimensionsUtil.dpToPx(32);
        }

        // No upcoming match of the user's team was found, so this second pass restarts the sum and
        // stops at the first upcoming match of any team.
        accumulatedHeight = 0;

        for (TTSFixtureDateDTO date : dates) {
            for (TTSFixtureDTO fixture : date.getMatches()) {
                // This pass uses a flat 64 dp for every row.
                int cellHeight = 64;
                Calendar currentDateCalendar = Calendar.getInstance();
                currentDateCalendar.setTime(currentDate);

                Calendar fixtureCalendar = Calendar.getInstance();
                fixtureCalendar.setTime(fixture.getDateObject());

                if (fixtureCalendar.after(currentDateCalendar) || (fixtureCalendar.get(Calendar.DAY_OF_MONTH) == currentDateCalendar.get(Calendar.DAY_OF_MONTH)
                        && fixtureCalendar.get(Calendar.MONTH) == currentDateCalendar.get(Calendar.MONTH)
                        && fixtureCalendar.get(Calendar.YEAR) == currentDateCalendar.get(Calendar.YEAR))) {
                    // The scroll stops 96 dp (three 32 dp headers) short of the match's estimated
                    // offset.
                    recyclerView.smoothScrollBy(0, accumulatedHeight - TTDimensionsUtil.dpToPx(32 * 3));
                    recyclerView.setAlpha(1);
                    return;
                }
                accumulatedHeight += TTDimensionsUtil.dpToPx(cellHeight);
            }
            accumulatedHeight += TTDimensionsUtil.dpToPx(32);
        }
        // When no fixture is upcoming, the list is shown without scrolling.
        recyclerView.setAlpha(1);
    }

    //endregion
}
