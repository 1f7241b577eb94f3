/*
 * Checks that a match's news tab lists only the items of the match's own network. The test seeds
 * the stub feed with two items under different network keys and adds the match news section to the
 * app's configuration. It then opens the match detail screen for a fixture whose competition tabs
 * name that section and taps the tab. Last, it checks what the screen shows and the query the feed
 * received.
 */
package com.obrinex.ttsprts.app.view.fragment.match.news;

import static com.obrinex.ttsprts.app.AppTesting.received;
import static com.obrinex.ttsprts.app.AppTesting.waitFor;
import static com.obrinex.ttsprts.app.ScreenTesting.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.app.view.activity.match.MatchDetailActivity;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class MatchNewsViewFragmentTest extends ScreenTesting {
    private static final String FEED = "social.sportsfeed.example";

    @Before
    public void paceTheAnimations() {
        // The news page's animations draw a frame every 16 ms as the clock goes on, not forever at one instant.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    private static String item(String title, String network) {
        // The feed ID is the title's hash code, so each title gets its own ID. Every item reports
        // the network name Atlas whatever key it is given, so only the key tells the two items
        // apart.
        return "{\"feedID\": \"" + title.hashCode() + "\", \"mediaType\": \"TEXT\", \"title\": \"" + title + "\", \"network\": \"Atlas\", \"networkKey\": \""
                + network + "\", \"date\": \"2026-12-06T19:00:00\", \"dateFormat\": \"yyyy-MM-dd'T'HH:mm:ss\"}";
    }

    @Test
    public void aMatchTabShowsTheNewsOfTheMatchsNetworks() {
        Servers.seed(FEED, "feed", item("Resumen: Atlas 2, Rayo 1", "atlas-rayo"));
        // This item's key is not the match's network, so it must stay off the page.
        Servers.seed(FEED, "feed", item("Norte prepara la fecha", "norte-fb"));
        // A competition's tabs name the configuration's section of the match's news.
        TTCreatorManager.getInstance().getApplication().getVersion().getGenerals().add(ScreenTesting.section("MatchNews", "View"));
        TTSFixtureDTO fixture = ScreenTesting.item("fixtures", "matchID", "m-101", TTSFixtureDTO.class);
        // The second tab name matches the section added above.
        fixture.setCompetitionTabs("MatchFullInformation,MatchNews");
        Activity activity = ScreenTesting.start(MatchDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class).putExtra("fixture", fixture));

        ScreenTesting.tap(activity, "COMPACTOS");
        // The list fills only after the feed replies, so the check polls with waitFor instead of
        // asserting at once.
        assertTrue(waitFor(() -> shows(activity, "Resumen: Atlas 2, Rayo 1")));
        // The closing quote in the expected text means networkKeys was exactly atlas-rayo, not a
        // longer list that starts with it.
        assertTrue(received(FEED, "/webapi/feed", "\"networkKeys\":\"atlas-rayo\""));
        assertTrue(!shows(activity, "Norte prepara la fecha"));
    }
}
