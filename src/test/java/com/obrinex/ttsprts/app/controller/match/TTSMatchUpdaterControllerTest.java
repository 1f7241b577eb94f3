/*
 * Tests of the match header polling for the team atlas. The menu header's pager fills with the
 * team's matches from the club's team/header request and asks again once the main looper's clock
 * moves 30 s. A single-match controller that is stopped and started again, as a header fragment
 * does on stop and resume, must still leave one poll running. The last test restarts the servers
 * so its requests don't come first in the other test's reading.
 */
package com.obrinex.ttsprts.app.controller.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.fragment.header.corbat.HeaderCorbatFragment;
import com.obrinex.ttsprts.core.view.activity.TTCMainActivity;
import com.obrinex.ttsprts.core.view.component.ClickableViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TTSMatchUpdaterControllerTest extends AppTesting {

    /**
     * Counts the club server's team/header requests so far; the count only grows until the servers
     * restart.
     */
    private static long headerRequests() {
        return Servers.received(AppTesting.CLUB).stream().filter(r -> r.get("path").endsWith("team/header")).count();
    }

    @Test
    public void theMenuHeaderShowsTheTeamsMatchesOpenAtTheLiveOneAndPollsEveryThirtySeconds() throws Exception {
        AppTesting.configure(app -> app.getAsJsonObject("version").remove("splash"));
        // The team is set before the activity starts, so the header's first request already asks
        // for atlas.
        TeamSession.getInstance().setTeam(AppTesting.team("{\"teamID\": \"atlas\", \"shortName\": \"ATL\", \"color\": \"#0D2C54\"}"), RuntimeEnvironment.getApplication());
        TTCMainActivity main = Robolectric.buildActivity(TTCMainActivity.class).setup().get();
        HeaderCorbatFragment header = (HeaderCorbatFragment) main.getSupportFragmentManager().findFragmentByTag("header");
        ClickableViewPager pager = header.getView().findViewById(R.id.viewPager);

        // The three matches of the club's team, the live one in front.
        assertTrue(AppTesting.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        // Position 1 of the three is the live match.
        assertEquals(1, pager.getCurrentItem());
        Map<String, String> request = Servers.received(AppTesting.CLUB).stream().filter(r -> r.get("path").endsWith("team/header")).findFirst().get();
        // The header request sends its parameters as a JSON object in the query.
        assertEquals("{\"eTeamID\":\"atlas\"}", request.get("query"));
        assertTrue(AppTesting.waitFor(() -> header.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getView() != null && ((TextView) f.getView().findViewById(R.id.resultTextView)).getText().toString().equals("0 - 0"))));

        // The count before the clock moves: one more request after 30 s shows the poll, whatever
        // the first load sent.
        long polled = headerRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(AppTesting.waitFor(() -> headerRequests() > polled));
    }

    @Test
    public void aSingleMatchHeaderStoppedAndStartedAgainBeforeItsNextPollPollsOnce() throws Exception {
        TeamSession.getInstance().setTeam(AppTesting.team("{\"teamID\": \"atlas\", \"shortName\": \"ATL\", \"color\": \"#0D2C54\"}"), RuntimeEnvironment.getApplication());
        TTSMatchSingleUpdateController single = new TTSMatchSingleUpdateController();
        List<Object> updates = new ArrayList<>();
        // As HeaderGenericFragment does on its first load and again on onStop and onResume.
        for (int i = 1; i <= 2; i++) {
            single.stop();
            single.add(updates::add);
            single.start(RuntimeEnvironment.getApplication(), "m-101");
            // The lambda needs an effectively final copy of i.
            int loaded = i;
            assertTrue(AppTesting.waitFor(() -> updates.size() == loaded));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(AppTesting.waitFor(() -> updates.size() >= 3));
        // Whatever else that poll sent answers before the count.
        AppTesting.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")), 5000);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly three updates: two starts and one poll after 30 s, so the first start left no
        // second timer behind.
        assertEquals(3, updates.size());
        // Stopping keeps this controller from polling during later tests.
        single.stop();
        // The servers forget these requests: the other test here reads the first header request.
        Servers.start();
    }
}
