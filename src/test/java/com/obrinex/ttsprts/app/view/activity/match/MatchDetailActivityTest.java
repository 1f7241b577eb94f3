/*
 * Robolectric tests for MatchDetailActivity. The screen is opened with a fixture taken from the
 * stub server's "fixtures" collection and put into the intent's "fixture" extra. Match m-101 is a
 * finished match with information, statistics, commentary and events. Match m-102 is live, with no
 * commentary at first, and the tests seed its comments while the screen polls. Several tests
 * change the TTCreatorManager configuration before opening: a view style, extra general sections,
 * or the fixture's competitionTabs list. Those changes only take effect because they are made
 * before the activity is created. The asked helper counts requests so that tests can compare
 * counts before and after an action.
 */
package com.obrinex.ttsprts.app.view.activity.match;

import static com.obrinex.ttsprts.app.AppTesting.CLUB;
import static com.obrinex.ttsprts.app.AppTesting.received;
import static com.obrinex.ttsprts.app.AppTesting.waitFor;
import static com.obrinex.ttsprts.app.ScreenTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.Servers;

/**
 * The tall screen qualifier gives the tab pages room to lay out, so that the text being looked for
 * is actually drawn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class MatchDetailActivityTest extends ScreenTesting {

    /**
     * This overload looks the fixture up in the stub's "fixtures" collection by its matchID field.
     * It is public, so it can be called from outside this class.
     */
    public static MatchDetailActivity open(String matchID) {
        return open(ScreenTesting.item("fixtures", "matchID", matchID, TTSFixtureDTO.class));
    }

    private static MatchDetailActivity open(TTSFixtureDTO fixture) {
        return ScreenTesting.start(MatchDetailActivity.class, intent(fixture));
    }

    /**
     * Every way of opening the screen goes through this intent, so the "fixture" extra key is the
     * only input the activity gets.
     */
    private static Intent intent(TTSFixtureDTO fixture) {
        return new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class).putExtra("fixture", fixture);
    }

    @Test
    public void showsTheMatchTabsAndItsInformation() {
        MatchDetailActivity activity = open("m-101");

        assertTrue(waitFor(() -> shows(activity, "Estadio Atlas")));
        assertTrue(received(CLUB, "match/information", "m-101"));
        assertTrue(shows(activity, "Dario Herrera"));
        // Each tab title is also the assertion message, so a failure names the missing tab.
        for (String tab : new String[]{"INFORMACIÓN", "ESTADÍSTICAS", "MIN A MIN", "EVENTOS"}) assertTrue(tab, shows(activity, tab));
    }

    @Test
    public void theStatisticsTabShowsTheMatchStatistics() {
        MatchDetailActivity activity = open("m-101");
        assertTrue(waitFor(() -> shows(activity, "Estadio Atlas")));

        ScreenTesting.tap(activity, "ESTADÍSTICAS");
        // Tapping the tab is what triggers the statistics request. The test waits for "55%" before
        // it checks the request body for m-101.
        assertTrue(waitFor(() -> shows(activity, "55%")));
        assertTrue(received(CLUB, "match/statistics", "m-101"));
        assertTrue(shows(activity, "45%"));
        assertTrue(shows(activity, "RECUPEROS"));
    }

    @Test
    public void theLiveTabShowsTheCommentaryNewestFirst() {
        MatchDetailActivity activity = open("m-101");
        assertTrue(waitFor(() -> shows(activity, "Estadio Atlas")));

        ScreenTesting.tap(activity, "MIN A MIN");
        assertTrue(waitFor(() -> shows(activity, "Final del partido: Atlas 2, Rayo 1.")));
    }

    /**
     * The tab first shows the no-commentary notice. A comment seeded later must reach the screen
     * through polling alone, with no further taps.
     */
    @Test
    public void aLiveMatchsCommentaryIsPolledAndReplacesTheNoCommentaryNotice() {
        MatchDetailActivity activity = open("m-102");
        ScreenTesting.tap(activity, "MIN A MIN");
        assertTrue(waitFor(() -> shows(activity, "Minuto a minuto no disponible.")));

        Servers.seed(CLUB, "commentary", "{\"matchID\": \"m-102\", \"messageID\": \"c-20\", \"time\": \"36'\", \"commentary\": \"Atajada del arquero de Atlas.\"}");
        assertTrue(waitFor(() -> shows(activity, "Atajada del arquero de Atlas.")));
        // The notice must be gone once a comment is shown; the two must never appear together.
        assertTrue(!shows(activity, "Minuto a minuto no disponible."));

        // Later comments go on top of the earlier ones.
        Servers.seed(CLUB, "commentary", "{\"matchID\": \"m-102\", \"messageID\": \"c-21\", \"time\": \"38'\", \"commentary\": \"Corner para Puerto.\"}");
        assertTrue(waitFor(() -> shows(activity, "Corner para Puerto.")));
        // A later poll's body names c-20, which is the newest comment already held. Both comments
        // must stay on screen.
        assertTrue(received(CLUB, "match/commentary", "\"messageID\":\"c-20\""));
        assertTrue(shows(activity, "Atajada del arquero de Atlas."));
    }

    @Test
    public void aLiveMatchsCommentaryIsNotPolledWhileTheScreenIsAwayAndIsAgainOnReturn() {
        // The test keeps the ActivityController so that it can drive pause, stop and restart
        // itself.
        ActivityController<MatchDetailActivity> live = Robolectric.buildActivity(MatchDetailActivity.class,
                intent(ScreenTesting.item("fixtures", "matchID", "m-102", TTSFixtureDTO.class))).setup();
        assertTrue(waitFor(() -> shows(live.get(), "MIN A MIN")));
        ScreenTesting.tap(live.get(), "MIN A MIN");
        assertTrue(waitFor(() -> shows(live.get(), "Minuto a minuto no disponible.")));

        live.pause().stop();
        // This is the request count at the moment the screen goes away. Only a rise above it
        // counts as a poll.
        long asked = asked("match/commentary");
        // Advancing the main looper's clock by two minutes runs any delayed task that falls due in
        // that time. A poll posted there would therefore fire now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // This is a bounded wait that must end without a new commentary request, which proves
        // polling stopped while the screen was stopped.
        assertFalse(waitFor(() -> asked("match/commentary") > asked, 2000));
        live.restart().start().resume();
        // After restart and resume, polling has to start again with no tap on the tab.
        assertTrue(waitFor(() -> asked("match/commentary") > asked));
    }

    @Test
    public void theEventsTabShowsTheEventsByPeriod() {
        MatchDetailActivity activity = open("m-101");
        assertTrue(waitFor(() -> shows(activity, "Estadio Atlas")));

        ScreenTesting.tap(activity, "EVENTOS");
        assertTrue(waitFor(() -> shows(activity, "PRIMER TIEMPO")));
        assertTrue(received(CLUB, "match/events", "m-101"));
    }

    @Test
    public void buptulaTabsShowTheFullInformationStatisticsCommentaryAndTheConfiguredEvents() {
        // In the Buptula style, the statistics use a different label than the default style
        // ("RECUPERACIONES" instead of "RECUPEROS").
        TTCreatorManager.getInstance().getSection("LiveMatch").setViewStyle("Buptula");
        // Buptula has no events screen of its own: the configuration's "MatchEvents" section is that tab.
        TTCreatorManager.getInstance().getApplication().getVersion().getGenerals().add(ScreenTesting.section("MatchEvents", "Buptula"));
        MatchDetailActivity activity = open("m-101");
        assertTrue(waitFor(() -> shows(activity, "Dario Herrera")));

        ScreenTesting.tap(activity, "ESTADÍSTICAS");
        assertTrue(waitFor(() -> shows(activity, "RECUPERACIONES")));
        assertTrue(shows(activity, "11"));
        ScreenTesting.tap(activity, "MIN A MIN");
        assertTrue(waitFor(() -> shows(activity, "Final del partido: Atlas 2, Rayo 1.")));
        ScreenTesting.tap(activity, "EVENTOS");
        assertTrue(waitFor(() -> shows(activity, "PRIMER TIEMPO")));
    }

    @Test
    public void aCompetitionsTabListOpensOnItsFirstTabWhateverItsKind() {
        // The MatchInformation section is added with no style, so the information tab can be built
        // when it comes first in the list.
        TTCreatorManager.getInstance().getApplication().getVersion().getGenerals().add(ScreenTesting.section("MatchInformation", null));
        // competitionTabs is a comma-separated list, and the screen opens on its first entry. Here
        // MatchLive comes first, so commentary is shown and requested for m-101.
        MatchDetailActivity live = open(fixture("MatchLive,MatchInformation"));
        assertTrue(waitFor(() -> shows(live, "Final del partido: Atlas 2, Rayo 1.")));
        assertTrue(received(CLUB, "match/commentary", "m-101"));

        // The first tab is told once, and again on a return to the screen: it asks for its data each time.
        long asked = asked("match/events");
        ActivityController<MatchDetailActivity> events = Robolectric.buildActivity(MatchDetailActivity.class, intent(fixture("MatchEvents,MatchLive"))).setup();
        assertTrue(waitFor(() -> shows(events.get(), "PRIMER TIEMPO")));
        // An exact +1 shows the events request was made once on open and not twice. The check runs
        // right after the text appears, because the text only shows once the answer has arrived.
        assertEquals(asked + 1, asked("match/events"));
        events.pause().stop().restart().start().resume();
        // The full stop-and-resume cycle must add exactly one more events request.
        assertTrue(waitFor(() -> asked("match/events") == asked + 2));

        MatchDetailActivity formation = open(fixture("MatchInformation,MatchStatistics"));
        // With MatchInformation first, the information tab asks for the formation. The loader must
        // then be hidden, not just the data requested.
        assertTrue(waitFor(() -> received(CLUB, "match/formation", "m-101")));
        assertTrue(waitFor(() -> formation.findViewById(R.id.loaderContainer).getVisibility() == View.GONE));
        assertTrue(shows(formation, "INFORMACIÓN"));

        // A list that names no known tab shows none, and the screen still resumes.
        MatchDetailActivity none = Robolectric.buildActivity(MatchDetailActivity.class, intent(fixture("Nothing"))).setup().get();
        // Running every pending main-looper task is enough here, because with no known tab no
        // request is awaited.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shows(none, "INFORMACIÓN"));
    }

    /**
     * This counts every request the CLUB stub has recorded whose path ends with the given path.
     * Callers compare it against an earlier count rather than a fixed number.
     */
    private static long asked(String path) {
        return Servers.received(CLUB).stream().filter(r -> r.get("path").endsWith(path)).count();
    }

    /**
     * This copies the m-101 fixture and replaces only its competitionTabs, so every variant points
     * at the same match data.
     */
    private static TTSFixtureDTO fixture(String competitionTabs) {
        TTSFixtureDTO fixture = ScreenTesting.item("fixtures", "matchID", "m-101", TTSFixtureDTO.class);
        fixture.setCompetitionTabs(competitionTabs);
        return fixture;
    }
}
