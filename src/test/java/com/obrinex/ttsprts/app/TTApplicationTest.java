/*
 * Robolectric tests of how the app starts, with the stub servers from AppTesting running and the
 * shared singletons reset before each test. The first test follows the manifest application's own
 * start: the configuration and the cached ALL_INVOLVED list, then the main screen with the splash,
 * which stores the club's first team, asks the club server for it and starts the menu module with
 * its tab bar. The second test takes the splash out of the configuration and signs a user in
 * first, then checks the token refresh, the OPEN_APP event with its points dialog, and a welcome
 * dialog that shows once.
 */
package com.obrinex.ttsprts.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.fragment.splash.SplashClassicFragment;
import com.obrinex.ttsprts.app.view.fragment.welcome.WelcomeDialogFragment;
import com.obrinex.ttsprts.core.component.fun.FunDialogView;
import com.obrinex.ttsprts.core.dao.TTDataCached;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.activity.TTCMainActivity;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.fragment.menu.tabbar.TTCTabBarMenuCorbatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TTApplicationTest extends AppTesting {

    /**
     * The fragment in the screen's R.id.fragment container: the splash for the main screen here,
     * the tab bar menu for the module screen.
     */
    private static Fragment shown(TTCModuleActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void startsAtTheSplashAndWalksToTheMenu() {
        // The manifest's application has read version.json and built the flow.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TTApplication);
        // The title comes from the version.json that the application loaded when the test process
        // started, before any test code ran.
        assertEquals("Club Atlas", TTCreatorManager.getInstance().getApplication().getTitle());
        // The failure message lists every request the club server got, so a missing answer shows
        // what was asked. waitFor keeps moving the main looper's clock for up to 30 s of real
        // time.
        assertTrue(Servers.received(AppTesting.CLUB).toString(), AppTesting.waitFor(() -> TTDataCached.getInstance().get("ALL_INVOLVED") != null));
        assertEquals(6, ((List<?>) TTDataCached.getInstance().get("ALL_INVOLVED")).size());

        // setup() takes the activity through create, start and resume, so the splash is already
        // attached.
        TTCMainActivity main = Robolectric.buildActivity(TTCMainActivity.class).setup().get();
        assertTrue(shown(main) instanceof SplashClassicFragment);

        // The splash stores the club's first team, refreshes it and steps on to the menu module.
        assertTrue(Servers.received(AppTesting.CLUB).toString(), AppTesting.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        // The splash has stored the team by the time it starts the next screen.
        assertEquals("atlas", TeamSession.getInstance().getTeam(main).getTeamID());
        assertTrue(AppTesting.received(AppTesting.CLUB, "app/selectableTeams", null));
        // The team request carries the team id in its query; received only checks that the query
        // contains "atlas".
        assertTrue(AppTesting.received(AppTesting.CLUB, "app/team", "atlas"));
        // waitFor only peeked at the intent, so it is still queued here and this call takes it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TTCModuleActivity.class.getName(), next.getComponent().getClassName());

        // Building the module screen from the splash's intent gives it the same extras the app
        // would pass.
        TTCModuleActivity menu = Robolectric.buildActivity(TTCModuleActivity.class, next).setup().get();
        Fragment tabBar = shown(menu);
        assertTrue(tabBar instanceof TTCTabBarMenuCorbatFragment);
        ViewPager pager = tabBar.getView().findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        BottomNavigationView bar = tabBar.getView().findViewById(R.id.bottom_navigation);
        assertEquals("Partidos", bar.getMenu().getItem(1).getTitle().toString());
    }

    @Test
    public void aSignedInUserEarnsPointsWhenTheMenuOpensAndIsWelcomedOnce() throws Exception {
        AppTesting.configure(app -> app.getAsJsonObject("version").remove("splash"));
        AppTesting.logIn();
        // With no splash in the configuration, the main screen goes on to the menu.
        TTCMainActivity main = Robolectric.buildActivity(TTCMainActivity.class).setup().get();

        // Five seconds after the menu opens, OPEN_APP goes to the users API, after a token refresh.
        FunDialogView fun = main.findViewById(R.id.funDialog);
        assertTrue(AppTesting.waitFor(() -> fun.getVisibility() == View.VISIBLE));
        assertEquals("+10", ((TextView) fun.findViewById(R.id.titleTextView)).getText().toString());
        // The users server's requests come in order: first the token refresh, then the event.
        Map<String, String> refresh = Servers.received(AppTesting.USERS).get(0);
        assertTrue(refresh.get("body"), refresh.get("body").contains("grant_type=refresh_token") && refresh.get("body").contains("refresh_token=refresh-1"));
        Map<String, String> event = Servers.received(AppTesting.USERS).get(1);
        assertEquals("event=OPEN_APP", event.get("body"));
        // The session's current token is compared, not "access-1", since the refresh can replace
        // it.
        assertEquals("Bearer " + TTCreatorManager.getInstance().getLoginProvider().getLoginSession().getAccessToken(), event.get("header:authorization"));

        // A second later the welcome dialog shows, once per install.
        assertTrue(AppTesting.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("TAG") instanceof WelcomeDialogFragment));
        // A second show() after the first welcome; idling the looper lets any transaction it posts
        // run before the count.
        WelcomeDialogFragment.show(main, main.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WelcomeDialogFragment).count());
    }
}
