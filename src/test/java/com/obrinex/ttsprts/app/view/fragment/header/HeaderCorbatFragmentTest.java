/*
 * Robolectric tests of the Header section. They cover push registration for the chosen team, that
 * a remade header keeps one match observer, and that pause and resume cycles leave one polling
 * chain. They also check the live score and minute, and the Buptula style's one-match-per-page
 * pager. Screens supplies open, remake, held, load and text. setUp clears the TTPush singleton
 * after Screens' own setup, so each test builds push with its own application.
 */
package com.obrinex.ttsprts.app.view.fragment.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;

import com.obrinex.consola.push.ShadowGoogleApiAvailability;
import com.obrinex.consola.push.main.TTPush;
import com.obrinex.consola.push.service.RegistrationIntentService;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.controller.match.TTSMatchUpdaterController;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class HeaderCorbatFragmentTest extends Screens {

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // TTPush keeps the context it was first made with, an earlier test's application.
        Field push = TTPush.class.getDeclaredField("instance");
        push.setAccessible(true);
        // The field is static, so the target is null and setting it to null drops the cached
        // instance.
        push.set(null, null);
    }

    @Test
    public void theHeaderOfTheTeamsMatchesRegistersTheDeviceForTheTeamsPushes() {
        // The team is set before the header opens, so the header reads it when it starts.
        TeamSession.getInstance().setTeam(AppTesting.team("{\"teamID\": \"atlas\", \"shortName\": \"ATL\"}"), RuntimeEnvironment.getApplication());
        Screens.open("Header");

        // The channels are the team and the app's version.
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        // The channels preference joins the team's short name and the app's version with a comma.
        assertEquals("ATL,2.0.3", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("channels", null));
    }

    @Test
    public void theHeaderMadeAgainFollowsTheTeamsMatchesOnce() throws Exception {
        Fragment header = ScreenTesting.shown(Screens.open("Header"));

        Screens.remake(header);
        // held reads the controller's "matchesObservers" collection. A size of one means the
        // remade header replaced its observer rather than adding a second.
        assertEquals(1, Screens.held(TTSMatchUpdaterController.getInstance(), "matchesObservers").size());
    }

    @Test
    public void aHeaderPausedAndResumedAgainPollsTheTeamsMatchesOnce() throws Exception {
        TeamSession.getInstance().setTeam(AppTesting.team("{\"teamID\": \"sur\", \"shortName\": \"SUR\"}"), RuntimeEnvironment.getApplication());
        ActivityController<TTCSectionActivity> header = Robolectric.buildActivity(TTCSectionActivity.class, TTCFragmentFactory.getInstance()
                .createIntentTab(TTCreatorManager.getInstance().getSection("Header"), RuntimeEnvironment.getApplication())).setup();
        // Three pause and resume cycles. The poll count below shows that only one polling chain
        // survives them.
        for (int i = 0; i < 3; i++) header.pause().resume();
        settle();
        // The baseline is taken after the first answers have settled, so the later difference
        // counts only the timed poll.
        long polls = polls();
        // Thirty seconds on, one chain polls again.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        settle();
        // Advancing the looper clock thirty seconds adds exactly one header request; more would
        // mean duplicate chains.
        assertEquals(polls + 1, polls());
    }

    /** Lets the answers come in a second of real time and of the looper's clock. */
    private static void settle() throws InterruptedException {
        // Twenty steps of 50 ms add up to one second on the looper clock and in real time, letting
        // stub server answers arrive.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static long polls() {
        // Counts requests to the club stub whose path ends with "team/header".
        return Servers.received(AppTesting.CLUB).stream().filter(r -> r.get("path").endsWith("team/header")).count();
    }

    @Test
    public void aLiveMatchShowsItsTimeUnderTheScore() {
        Servers.seed(AppTesting.CLUB, "matches", "{\"matchID\": \"m-901\", \"homeTeamID\": \"sur\", \"awayTeamID\": \"rayo\", \"live\": true, \"time\": \"36'\","
                + " \"homeResult\": \"1\", \"awayResult\": \"0\"}");
        TeamSession.getInstance().setTeam(AppTesting.team("{\"teamID\": \"sur\", \"shortName\": \"SUR\"}"), RuntimeEnvironment.getApplication());
        TTCSectionActivity header = Screens.open("Header");
        ViewPager pager = header.findViewById(R.id.viewPager);

        // The score is shown as home, " - ", away, so "1 - 0" for the seeded match.
        assertTrue(AppTesting.waitFor(() -> Screens.text(pager, "1 - 0") != null));
        assertTrue(Screens.text(pager, "36'") != null);
    }

    @Test
    public void theBuptulaHeaderShowsTheTeamsMatchesOneAPage() throws Exception {
        Screens.load(app -> {
            for (JsonElement section : app.getAsJsonObject("version").getAsJsonArray("generals")) {
                // Only the Header section gets the Buptula view style before it is opened.
                if ("Header".equals(section.getAsJsonObject().get("className").getAsString())) section.getAsJsonObject().addProperty("viewStyle", "Buptula");
            }
        });
        TeamSession.getInstance().setTeam(AppTesting.team("{\"teamID\": \"atlas\", \"shortName\": \"ATL\"}"), RuntimeEnvironment.getApplication());
        TTCSectionActivity header = Screens.open("Header");
        ViewPager pager = header.findViewById(R.id.viewPager);

        // The three matches of the team; a played one shows its result beside a pipe.
        assertTrue(AppTesting.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        // Waits for the played match's page, then looks for the pipe and the team name in the same
        // parent view as that label.
        assertTrue(AppTesting.waitFor(() -> Screens.text(pager, "FECHA Fecha 14") != null));
        View played = (View) Screens.text(pager, "FECHA Fecha 14").getParent();
        assertTrue(Screens.text(played, "|") != null && Screens.text(played, "Club Atlas") != null);
    }
}
