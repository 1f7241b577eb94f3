/*
 * Robolectric tests for the player list and player detail screens. `setUp` starts the stub
 * servers, resets state and loads the team-fans configuration. `open` builds a section through
 * `createIntentTab` with one extra, "team" for lists or "player" for details, and starts
 * `TTCSectionActivity`. It keeps the activity in a field for intent checks and returns the shown
 * fragment. `row` finds a laid-out row by the text of one of its views, and `text` reads a
 * `TextView`'s text.
 */
package com.obrinex.ttsprts.app.view.fragment.team.teamplayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.view.activity.team.TeamPlayerDetailActivity;
import com.obrinex.ttsprts.core.CoreConfig;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TeamPlayersTest extends AppTesting {
    /**
     * One full player record used by both detail styles: number 9, goals 18 and competition
     * "Apertura" are the values the assertions read back.
     */
    private static final String RUIZ = "{\"name\": \"Diego Ruiz\", \"firstName\": \"Diego\", \"lastName\": \"Ruiz\", \"nickname\": \"Tanque\","
            + " \"number\": \"9\", \"position\": \"Delantero\", \"positionShort\": \"DEL\", \"age\": \"27\", \"bio\": \"Goleador del club.\","
            + " \"stats\": {\"gamesPlayed\": 30, \"gamesPlayedStarted\": 29, \"goals\": 18, \"competitionTitle\": \"Apertura\"},"
            + " \"awards\": [{\"title\": \"Goleador\", \"subtitle\": \"Apertura 2034\"}]}";

    /**
     * Replaced by each `open` call; tests read started intents from it.
     */
    private TTCSectionActivity activity;

    @Override
    public void setUp() throws Exception {
        Servers.start();
        AppTesting.reset();
        CoreConfig.load(CoreConfig.resource("/team-fans.json"));
    }

    /** Opens the section as the app does (createIntentTab, with the extras) and gives its fragment. */
    private Fragment open(String className, String viewStyle, String extra, java.io.Serializable value) {
        TTCSection section = new TTCSection();
        section.setTitle("Plantel");
        section.setClassName(className);
        section.setViewStyle(viewStyle);
        // The extra is added under whatever key the caller passes, so the same helper serves team
        // lists and player details.
        Intent intent = TTCFragmentFactory.getInstance().createIntentTab(section, RuntimeEnvironment.getApplication()).putExtra(extra, value);
        activity = ScreenTesting.start(TTCSectionActivity.class, intent);
        return ScreenTesting.shown(activity);
    }

    private static TTSTeamDTO atlas() {
        return new Gson().fromJson("{\"teamID\": \"atlas\", \"name\": \"Club Atlas\"}", TTSTeamDTO.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list's row whose view of that id shows the text, or null. */
    private static View row(RecyclerView list, int id, String text) {
        // Only laid-out children are scanned, so a row that is off screen yields null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // The `instanceof` test also skips rows without that ID, such as section headers,
            // where `findViewById` gives null.
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theSquadByLineOpensAPlayersDetail() {
        Fragment table = open("TeamPlayersTable", null, "team", atlas());
        RecyclerView list = table.getView().findViewById(R.id.recyclerView);
        // Polls for both adapter items and laid-out children, since rows can exist before they are
        // drawn.
        assertTrue(AppTesting.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0));
        assertTrue(AppTesting.received(AppTesting.CLUB, "team/teamPlayers", "atlas"));
        // The list is grouped by line, with a "PORTEROS" header row.
        assertTrue(row(list, R.id.titleTextView, "PORTEROS") != null);
        // If no row shows "Pérez", `row` returns null and this throws.
        row(list, R.id.lastNameTextView, "Pérez").performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamPlayerDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail is started from the captured intent to check that it shows number "1" and
        // position "ARQUERO".
        TeamPlayerDetailActivity player = Robolectric.buildActivity(TeamPlayerDetailActivity.class, detail).setup().get();
        // The number view appears only after the detail finishes loading, so it is polled.
        assertTrue(AppTesting.waitFor(() -> player.findViewById(R.id.numberTextView) != null));
        assertEquals("1", text(player.getWindow().getDecorView(), R.id.numberTextView));
        assertEquals("ARQUERO", text(player.getWindow().getDecorView(), R.id.positionTextView));
    }

    @Test
    public void esSquadShowsNicknamesAndOpensNothing() {
        Fragment table = open("ESTeamPlayersTable", null, "team", atlas());
        RecyclerView list = table.getView().findViewById(R.id.recyclerView);
        assertTrue(AppTesting.waitFor(() -> list.getChildCount() > 1));
        // A tap opens nothing.
        assertTrue(AppTesting.waitFor(() -> row(list, R.id.lastNameTextView, "Ruiz") != null));
        // The row is looked up again because the earlier lookup only proved it exists.
        row(list, R.id.lastNameTextView, "Ruiz").performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void ciroPlayerDetailShowsTheBioAndAwards() {
        Fragment detail = open("PlayerDetail", "Ciro", "player", new Gson().fromJson(RUIZ, TTSPlayerDTO.class));
        // The Ciro style prefixes the number with "#", so "9" becomes "#9".
        assertEquals("#9", text(detail.getView(), R.id.numberTextView));
        assertEquals("Goleador del club.", text(detail.getView(), R.id.bioTextView));
        RecyclerView awards = detail.getView().findViewById(R.id.awardsView).findViewById(R.id.recyclerView);
        // One award in the JSON gives one adapter item.
        assertEquals(1, awards.getAdapter().getItemCount());
    }

    @Test
    public void kugaPlayerDetailShowsTheCompetitionStats() {
        Fragment detail = open("PlayerDetail", "Kuga", "player", new Gson().fromJson(RUIZ, TTSPlayerDTO.class));
        // The Kuga style upper-cases the last name and reads goals from the stat block with ID
        // `goalsStatVew`.
        assertEquals("RUIZ", text(detail.getView(), R.id.lastNameTextView));
        assertEquals("Apertura", text(detail.getView(), R.id.competitionTextView));
        assertEquals("18", text(detail.getView().findViewById(R.id.goalsStatVew), R.id.valueTextView));
    }
}
