/*
 * Robolectric tests of the tournament screen for one competition. Each test opens the screen with
 * a competition from the "competitions" data as the "competition" extra and waits for the
 * asynchronous loading. It then checks what the screen shows and which requests the CLUB stub
 * server received, matching each request by a JSON fragment it must contain. The class runs under
 * a 400 by 1200 dp screen configuration. The connectivity test clears the active network and puts
 * it back in a finally block.
 */
package com.obrinex.ttsprts.app.view.fragment.tournament;

import static com.obrinex.ttsprts.app.AppTesting.CLUB;
import static com.obrinex.ttsprts.app.AppTesting.received;
import static com.obrinex.ttsprts.app.AppTesting.waitFor;
import static com.obrinex.ttsprts.app.ScreenTesting.item;
import static com.obrinex.ttsprts.app.ScreenTesting.section;
import static com.obrinex.ttsprts.app.ScreenTesting.shows;
import static com.obrinex.ttsprts.app.ScreenTesting.tap;
import static com.obrinex.ttsprts.app.ScreenTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.Servers;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class TournamentTest extends ScreenTesting {

    /**
     * Takes the "competitions" item whose competitionID equals the argument, as a
     * TTSCompetitionDTO, and opens the Tournament section in its Corbat view with that item as the
     * "competition" extra.
     */
    private static Activity open(String competitionID) {
        Intent extras = new Intent().putExtra("competition", item("competitions", "competitionID", competitionID, TTSCompetitionDTO.class));
        return ScreenTesting.open(section("Tournament", "Corbat"), extras);
    }

    @Test
    public void theRoundsShowTheCurrentRoundsMatches() {
        Activity activity = open("c-liga");
        // The live label appears only once loading has finished, so the round header and the
        // requests are checked after this wait, not before it.
        assertTrue(waitFor(() -> shows(activity, "VIVO | 35'")));
        assertTrue(shows(activity, "Fecha 15"));
        // The rounds request names the competition, and the calendar request names round r-15, the
        // round whose header "Fecha 15" is shown.
        assertTrue(received(CLUB, "competition/rounds", "\"competitionID\":\"c-liga\""));
        assertTrue(received(CLUB, "competition/calendar", "\"roundID\":\"r-15\""));
    }

    @Test
    public void roundsThatCannotBeFetchedSayWhy() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that the finally block can restore it.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app see no connection before the screen opens.
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            Intent extras = new Intent().putExtra("competition", item("competitions", "competitionID", "c-liga", TTSCompetitionDTO.class));
            ScreenTesting.open(section("Rounds", "Corbat"), extras);
            // The error dialog is built after loading starts, so the test polls until ShadowDialog
            // records one.
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null));
            // android.R.id.message is the platform's message view in an alert dialog.
            assertEquals("No tienes internet.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        } finally {
            // The saved network info is restored even when an assertion above fails.
            shadowOf(network).setActiveNetworkInfo(online);
        }
    }

    @Test
    public void aCompetitionWithoutRoundsShowsNoRoundTabs() {
        Activity activity = open("c-fem");
        // Tab visibility is checked only after the rounds request for c-fem has gone out;
        // otherwise the test could pass before any answer arrived.
        assertTrue(waitFor(() -> received(CLUB, "competition/rounds", "\"competitionID\":\"c-fem\"")));
        // Lets the empty answer come.
        waitFor(() -> false, 2000);
        // isShown is false when the view or any ancestor is not visible, so this holds whether the
        // tabs or their container is hidden.
        assertFalse(activity.findViewById(R.id.tabsLayout).isShown());
    }

    @Test
    public void aGroupsRoundShowsEachGroupsTableAndOpensItsMatches() {
        // Group A plays three matches: more than its card shows.
        for (String id : new String[]{"m-303", "m-304"}) {
            // Seeds fixtures m-303 and m-304 into group g-a of round r-copa-g for competition
            // c-copa, with the match ID spliced into each JSON record.
            Servers.seed(CLUB, "fixtures", "{\"matchID\": \"" + id + "\", \"competitionID\": \"c-copa\", \"roundID\": \"r-copa-g\", \"groupID\": \"g-a\","
                    + " \"home\": \"Club Atlas\", \"away\": \"Deportivo Puerto\", \"date\": \"2026-12-16 21:00\", \"dateFormat\": \"yyyy-MM-dd HH:mm\"}");
        }
        Activity activity = open("c-copa");
        // Waiting for the second group's label shows that the groups answer has been drawn; the
        // request must name round r-copa-g.
        assertTrue(waitFor(() -> shows(activity, "GRUPO B")));
        assertTrue(received(CLUB, "competition/groups", "\"roundID\":\"r-copa-g\""));
        assertTrue(shows(activity, "ATL"));
        // Group A's table: the header row, then one row per team.
        ViewGroup table = activity.findViewById(R.id.positionsContainerView);
        // Three children are the header row plus two team rows.
        assertEquals(3, table.getChildCount());
        assertEquals("POS", texts(table.getChildAt(0)).get(0));
        assertTrue(texts(table.getChildAt(1)).contains("ATL"));

        // The button text is tapped, and the activity it starts carries the group and round IDs as
        // string extras.
        tap(activity, "Ver partidos del grupo");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("g-a", started.getStringExtra("groupID"));
        assertEquals("r-copa-g", started.getStringExtra("roundID"));
    }
}
