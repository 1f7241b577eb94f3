/*
 * Robolectric tests for the multi-competition statistics screen. Each test opens the configured
 * section through `ScreenTesting` and waits until a known label is on screen, because content
 * arrives asynchronously. It then checks three things: the requests recorded by the club stub
 * server, the text shown, and the intent that a tap or a competition change produces. The
 * class-level 400×1200 dp qualifier applies to every test. `openDetail` is public and static so
 * other tests can reach the detail screen the same way the ranking test does.
 */
package com.obrinex.ttsprts.app.view.fragment.statistics;

import static com.obrinex.ttsprts.app.AppTesting.CLUB;
import static com.obrinex.ttsprts.app.AppTesting.received;
import static com.obrinex.ttsprts.app.AppTesting.waitFor;
import static com.obrinex.ttsprts.app.ScreenTesting.shows;
import static com.obrinex.ttsprts.app.ScreenTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsGroupDTO;
import com.obrinex.ttsprts.app.view.activity.statistics.StatisticsDetailActivity;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class StatisticsFragmentTest extends ScreenTesting {

    /**
     * The configuration's statistics section for the club's first competition, as the multi-competition screen
     * shows it.
     */
    private static Activity open() {
        return ScreenTesting.open(ScreenTesting.section("MultiCompetitionStatistics", null), null);
    }

    /** Opens the statistics and taps the statistic's card; returns the detail screen it starts. */
    public static Intent openDetail(String statistic) {
        Activity activity = open();
        // Tapping before the label appears would find no card, so the helper first polls until the
        // statistic is shown.
        assertTrue(waitFor(() -> shows(activity, statistic)));
        tap(activity, statistic);
        // `getNextStartedActivity` removes the intent from Robolectric's queue, so calling it
        // again returns the following start or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsAViewsGroupsAndOpensAStatisticsRanking() {
        Activity activity = open();
        assertTrue(waitFor(() -> shows(activity, "ASISTENCIAS")));
        // The first load must ask for the first competition, `c-liga`; the selector test later
        // expects `c-copa` after switching.
        assertTrue(received(CLUB, "app/statisticsViews", "\"competitionID\":\"c-liga\""));
        // Each label is also the assertion message, so a failure names the missing text.
        for (String text : new String[]{"JUGADORES", "RANKINGS", "Ataque", "GOLEADORES", "Juan Perez", "Disciplina", "TARJETAS"}) assertTrue(text, shows(activity, text));

        tap(activity, "ASISTENCIAS");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatisticsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the whole group DTO plus an index, here 1, instead of the single
        // statistic that was tapped.
        assertEquals("Ataque", ((TTSStatisticsGroupDTO) detail.getSerializableExtra("group")).getTitle());
        assertEquals(1, detail.getIntExtra("index", -1));
    }

    @Test
    public void eachStyleShowsTheCollectionListAndFullGroups() {
        // The plain group views write the statistics as they come, the Corbat ones in capitals.
        String[][] styles = {{null, "Goleadores", "Tarjetas"}, {"Corbat", "GOLEADORES", "TARJETAS"}};
        for (String[] style : styles) {
            // The section is changed in place before `open()`, so each loop iteration builds its
            // screen with the newly set style.
            TTCreatorManager.getInstance().getSection("Statistics").setViewStyle(style[0]);
            Activity activity = open();
            // "Goleo" is waited for in both styles; `style[1]` only serves as the failure message.
            assertTrue(style[1], waitFor(() -> shows(activity, "Goleo")));
            for (String text : new String[]{style[1], style[2], "Ataque", "Disciplina", "Tomas Vera", "Pedro Rios", "Marcos Arias"}) assertTrue(text, shows(activity, text));
        }
    }

    @Test
    public void theSelectorSwitchesToAnotherCompetitionsStatistics() {
        Activity activity = open();
        assertTrue(waitFor(() -> shows(activity, "ASISTENCIAS")));

        // The change triggers a new `statisticsViews` request for `c-copa`. Both checks poll
        // because the reload happens asynchronously.
        ScreenTesting.pickCompetition(activity, "LIGA PROFESIONAL", 1);
        assertTrue(waitFor(() -> received(CLUB, "app/statisticsViews", "\"competitionID\":\"c-copa\"")));
        assertTrue(waitFor(() -> shows(activity, "COPA NACIONAL")));
    }
}
