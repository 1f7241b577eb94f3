/*
 * Robolectric tests for the calendar sections: the plain calendar, the game tabs, a group's
 * calendar opened with extras, the results tabs, and adding a match to the device calendar.
 * CalendarEvents is registered under the calendar authority and answers every query from its
 * static list of ids, highest first. A test therefore decides whether the editor saved an event by
 * adding an id before the editor's result arrives. The add tests follow a set order: grant the
 * permission, register the provider, open the section, tap the button, then deliver the editor's
 * result.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.calendar;

import static com.obrinex.ttsprts.app.AppTesting.CLUB;
import static com.obrinex.ttsprts.app.AppTesting.received;
import static com.obrinex.ttsprts.app.AppTesting.waitFor;
import static com.obrinex.ttsprts.app.ScreenTesting.section;
import static com.obrinex.ttsprts.app.ScreenTesting.shows;
import static com.obrinex.ttsprts.app.ScreenTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.app.view.activity.match.MatchDetailActivity;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class CalendarTest extends ScreenTesting {

    @Test
    public void theCalendarShowsTheFixturesAndOpensAnEndedMatch() {
        Activity activity = ScreenTesting.open(TTCreatorManager.getInstance().getSection("Calendar"), null);
        assertTrue(ScreenTesting.fromTop(activity, 7));
        assertTrue(shows(activity, "2-1"));
        assertTrue(shows(activity, "RAYO DEL SUR"));

        tap(activity, "2-1");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("m-101", ((TTSFixtureDTO) started.getSerializableExtra("fixture")).getMatchID());
    }

    @Test
    public void theGameTabsShowTheCalendarOfEachGameWithCompetitions() {
        Activity activity = ScreenTesting.open(section("GameCalendarTabs", null), null);
        assertTrue(ScreenTesting.fromTop(activity, 6));
        assertTrue(shows(activity, "RAYO DEL SUR"));
        // The first tab loads the football game. Switching tabs requests the fixture again with
        // the other game's id. eSports must not appear as a tab.
        assertTrue(received(CLUB, "team/fixture", "\"gameID\":\"football\""));
        assertTrue(shows(activity, "Futbol femenino"));
        assertTrue(!shows(activity, "eSports"));

        tap(activity, "Futbol femenino");
        assertTrue(waitFor(() -> shows(activity, "CLUB ATLAS FEMENINO")));
        assertTrue(received(CLUB, "team/fixture", "\"gameID\":\"futbol-fem\""));
    }

    @Test
    public void aGroupsCalendarShowsOnlyItsMatches() {
        // As a groups round's "Ver partidos del grupo" opens the Calendar section.
        Intent extras = new Intent().putExtra("competition", ScreenTesting.item("competitions", "competitionID", "c-copa", TTSCompetitionDTO.class))
                .putExtra("roundID", "r-copa-g").putExtra("groupID", "g-a");
        // The competition, round and group extras, with the ESCorbat style, limit the calendar
        // request to group g-a.
        Activity activity = ScreenTesting.open(section("Calendar", "ESCorbat"), extras);
        assertTrue(ScreenTesting.fromTop(activity, 1));
        assertTrue(shows(activity, "3-0"));
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("m-301", ((TTSFixtureDTO) shadowOf(activity).getNextStartedActivity().getSerializableExtra("fixture")).getMatchID());
        assertTrue(received(CLUB, "competition/calendar", "\"groupID\":\"g-a\""));
    }

    @Test
    public void theResultsTabsShowOnlyTheGamesEndedMatches() {
        Activity activity = ScreenTesting.open(section("GameResultsCalendarTabs", null), null);
        assertTrue(ScreenTesting.fromTop(activity, 4));
        // The results tabs send the results flag as the string "true".
        assertTrue(received(CLUB, "team/fixture", "\"results\":\"true\""));
        assertTrue(shows(activity, "2-1"));
    }

    /** The device calendar's events, as far as EventUtil reads them: their ids. */
    public static class CalendarEvents extends ContentProvider {
        /**
         * Static, so the test can change what the provider instance created by Robolectric
         * returns. The add test clears it before seeding.
         */
        static final List<Long> ids = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Builds a cursor over exactly the requested projection with one value per row, so it
            // expects a single-column projection. Ids are sorted highest first: with 41 and 42,
            // the first row is 42.
            MatrixCursor cursor = new MatrixCursor(projection);
            List<Long> sorted = new ArrayList<>(ids);
            sorted.sort(Collections.reverseOrder());
            for (Long id : sorted) cursor.addRow(new Object[]{id});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining operations do nothing and return null or zero; the tests only query.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aMatchIsMarkedAddedOnlyWhenTheCalendarSavedItsEvent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // Seeds 41 as the only, and so the newest, event before the screen opens.
        CalendarEvents.ids.clear();
        CalendarEvents.ids.add(41L);
        // Registered under com.android.calendar, the authority that CalendarContract uses.
        Robolectric.setupContentProvider(CalendarEvents.class, "com.android.calendar");
        Activity activity = ScreenTesting.open(section("Calendar", "Buptula"), null);
        assertTrue(ScreenTesting.fromTop(activity, 7));
        assertTrue(shows(activity, "AÑADIR A MI CALENDARIO"));

        // The calendar's editor is left without saving: the match stays to add.
        tap(activity, "AÑADIR A MI CALENDARIO");
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_INSERT, editor.getAction());
        assertEquals("Deportivo Puerto vs Club Atlas", editor.getStringExtra(CalendarContract.Events.TITLE));
        // No id was added, so the newest event is still 41 after the editor returns, and the match
        // stays unmarked.
        shadowOf(activity).receiveResult(editor, Activity.RESULT_CANCELED, null);
        // Runs the queued main-thread work so any update the result triggers has happened before
        // the check.
        ShadowLooper.idleMainLooper();
        assertTrue(!shows(activity, "AÑADIDO AL CALENDARIO"));

        // The editor saves the event, which gets the next id.
        tap(activity, "AÑADIR A MI CALENDARIO");
        editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Both results are RESULT_CANCELED. What differs is that 42 is now the newest id, so the
        // result code alone does not mark the match as added.
        CalendarEvents.ids.add(42L);
        shadowOf(activity).receiveResult(editor, Activity.RESULT_CANCELED, null);
        assertTrue(waitFor(() -> shows(activity, "AÑADIDO AL CALENDARIO")));
    }

    @Test
    public void grantingTheCalendarPermissionOpensTheEditorOnce() {
        // No permission is granted before the tap here, so the tap first requests it.
        Robolectric.setupContentProvider(CalendarEvents.class, "com.android.calendar");
        Activity activity = ScreenTesting.open(section("Calendar", "Buptula"), null);
        assertTrue(ScreenTesting.fromTop(activity, 7));
        tap(activity, "AÑADIR A MI CALENDARIO");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_INSERT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Only one editor intent may follow the grant.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
