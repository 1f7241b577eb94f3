/*
 * Robolectric tests for the standings screens: the positions table and its styles, the scorer and
 * average tables, the full fixture, and the fixture adapter's section index. The full-fixture
 * tests cover opening a match, adding the next match to the calendar and opening a team. Most
 * tests open a section through ScreenTesting and wait for a known value from the seeded responses
 * to appear. They then compare the visible texts in order, or check which request was sent and
 * which activity was started. The qualifiers give every test a tall screen.
 */
package com.obrinex.ttsprts.app.view.fragment.standings;

import static com.obrinex.ttsprts.app.AppTesting.CLUB;
import static com.obrinex.ttsprts.app.AppTesting.received;
import static com.obrinex.ttsprts.app.AppTesting.waitFor;
import static com.obrinex.ttsprts.app.ScreenTesting.section;
import static com.obrinex.ttsprts.app.ScreenTesting.shows;
import static com.obrinex.ttsprts.app.ScreenTesting.tap;
import static com.obrinex.ttsprts.app.ScreenTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.CalendarContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.app.model.TTSFixtureDateDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.app.view.activity.match.MatchDetailActivity;
import com.obrinex.ttsprts.app.view.activity.team.TeamDetailActivity;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class StandingsTest extends ScreenTesting {

    @Test
    public void theTableShowsThePositionsAndFiltersThemByHomeAndAway() {
        Activity activity = ScreenTesting.open(TTCreatorManager.getInstance().getSection("Positions"), null);
        assertTrue(waitFor(() -> shows(activity, "34")));
        // subList(1, 9) skips the screen's first text and takes the first row's eight values:
        // position, team code, played, won, drawn, lost, goal difference and points. The values
        // agree: 10 + 4 + 2 = 16 games, and 10 × 3 + 4 = 34 points.
        assertEquals(Arrays.asList("1", "ATL", "16", "10", "4", "2", "+14", "34"), texts(activity.getWindow().getDecorView()).subList(1, 9));

        // Tapping LOCAL refetches with the home filter. PUE then leads with 8 played, 6 won, 1
        // drawn and 1 lost, which gives 6 × 3 + 1 = 19 points.
        ScreenTesting.find(activity.getWindow().getDecorView(), "LOCAL").performClick();
        assertTrue(waitFor(() -> shows(activity, "19")));
        assertTrue(received(CLUB, "competition/positions", "\"filter\":\"home\""));
        assertEquals(Arrays.asList("1", "PUE", "8", "6", "1", "1", "+9", "19"), texts(activity.getWindow().getDecorView()).subList(1, 9));
    }

    @Test
    public void eachPositionsStyleShowsTheTableWithItsFilterHeader() {
        // All three styles must show the same first row and both filter labels.
        for (String style : new String[]{"Table", "BuptulaTable", "BuptulaBisTable"}) {
            Activity activity = ScreenTesting.open(section("Positions", style), null);
            assertTrue(style, waitFor(() -> shows(activity, "34")));
            assertEquals(style, Arrays.asList("1", "ATL", "16", "10", "4", "2", "+14", "34"), texts(activity.getWindow().getDecorView()).subList(1, 9));
            assertTrue(style, shows(activity, "LOCAL") && shows(activity, "VISITANTE"));
        }
    }

    @Test
    public void theSimpleTablesShowTheScorersAndAverages() {
        // Each entry holds a section class, a text to wait for, and a second text that must also
        // be shown.
        String[][] tables = {{"TopScorersCorbatTable", "Juan Perez", "9"}, {"AveragesTableSimple", "1.944", "PR"}, {"AveragesTableSimpleCorbat", "1.944", "PR"}};
        for (String[] table : tables) {
            Activity activity = ScreenTesting.open(section(table[0], null), null);
            assertTrue(table[0], waitFor(() -> shows(activity, table[1])));
            assertTrue(table[0], shows(activity, table[2]));
        }
    }

    @Test
    public void theScorersTableShowsTheScorers() {
        Activity activity = ScreenTesting.open(section("TopScorersTable", null), null);
        assertTrue(waitFor(() -> shows(activity, "Juan Perez")));
        assertTrue(shows(activity, "GOLES"));
        assertTrue(shows(activity, "9"));
    }

    @Test
    public void theAveragesTableShowsEachTeamsAverage() {
        Activity activity = ScreenTesting.open(section("AveragesTable", null), null);
        assertTrue(waitFor(() -> shows(activity, "1.944")));
        assertTrue(shows(activity, "PR"));
    }

    @Test
    public void offlineTheTableShowsTheErrorAndAsksNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is reported for the rest of this test.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity activity = ScreenTesting.open(section("TopScorersTable", null), null);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("No tienes internet."));
        // The scorers path is checked with the same null body argument that the positive checks
        // use, and must not have been requested.
        assertTrue(!received(CLUB, "competition/scorers", null));
    }

    @Test
    public void theFullFixtureShowsTheMatchesByDayAndOpensAnEndedOne() {
        Activity activity = ScreenTesting.open(section("FixtureTable", null), null);
        assertTrue(ScreenTesting.fromTop(activity, 19));
        assertTrue(received(CLUB, "team/fullFixture", null));
        assertTrue(shows(activity, "SUNDAY, 6 DEC") && shows(activity, "FECHA 14"));
        // After the first text come two ended matches, each as status, home code, home goals, away
        // code and away goals: PUE 1–1 NOR and ATL 2–1 RAY.
        assertEquals(Arrays.asList("FIN", "PUE", "1", "NOR", "1", "FIN", "ATL", "2", "RAY", "1"), texts(activity.getWindow().getDecorView()).subList(1, 11));

        // Tapping a team code in an ended match opens that match's detail; here the match is
        // m-101.
        tap(activity, "RAY");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("m-101", ((TTSFixtureDTO) started.getSerializableExtra("fixture")).getMatchID());
    }

    @Test
    public void theFullFixtureAddsTheClubsNextMatchToTheCalendarAndOpensATeamByItsShield() throws Exception {
        // The showTeamDetail credential is set and READ_CALENDAR is granted before opening.
        // Tapping Agendar therefore starts the editor directly, unlike the permission-request path
        // in the next test.
        AppTesting.configure(Screens.credential("showTeamDetail", "true"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        Activity activity = ScreenTesting.open(section("FixtureTable", null), null);
        assertTrue(ScreenTesting.fromTop(activity, 19));

        // Only the club's next confirmed match can be added.
        tap(activity, "Agendar");
        // The editor is started for a result, so it is read from the for-result queue.
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_INSERT, editor.getAction());
        assertEquals("Club Atlas vs Union Norte", editor.getStringExtra(CalendarContract.Events.TITLE));

        View team = ScreenTesting.find(activity.getWindow().getDecorView(), "RAY");
        while (team.findViewById(R.id.shieldImageView) == null) team = (View) team.getParent();
        team.findViewById(R.id.shieldImageView).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The shield belongs to the RAY cell, and the started team's id is rayo.
        assertEquals("rayo", ((TTSTeamDTO) detail.getSerializableExtra("team")).getTeamID());
    }

    @Test
    public void grantingTheCalendarPermissionOpensTheFullFixturesEditorOnce() {
        Activity activity = ScreenTesting.open(section("FixtureTable", null), null);
        assertTrue(ScreenTesting.fromTop(activity, 19));
        tap(activity, "Agendar");
        // Without the permission, the tap first requests it. The recorded request supplies the
        // code and permissions replayed below.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // Replaying the grant must start the editor once; the null that follows shows no second
        // editor was queued.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Club Atlas vs Union Norte", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra(CalendarContract.Events.TITLE));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aDayWithoutMatchesKeepsTheFixturesIndexInStep() {
        // The adapter is built on its own, with no screen. The first day has no matches and the
        // second has one empty match.
        FixtureAdapter adapter = new FixtureAdapter(RuntimeEnvironment.getApplication());
        adapter.setDates(new Gson().fromJson("[{\"matchDay\": \"Fecha 1\"}, {\"matchDay\": \"Fecha 2\", \"matches\": [{}]}]",
                new TypeToken<List<TTSFixtureDateDTO>>() { }.getType()));
        // Section 1 starts at position 2, so the empty first day still takes two positions, 0 and
        // 1. Position 3, the second day's match, maps back to section 1.
        assertEquals(2, adapter.getPositionForSection(1));
        assertEquals(1, adapter.getSectionForPosition(3));
    }
}
