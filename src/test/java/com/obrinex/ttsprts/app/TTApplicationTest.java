package com.obrinex.ttsprts.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.fragment.splash.SplashClassicFragment;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.activity.TTCMainActivity;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.fragment.menu.tabbar.TTCTabBarMenuCorbatFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TTApplicationTest {

    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Before
    public void setUp() throws Exception {
        AppTesting.reset();
        AppTesting.startProviders();
    }

    private static Fragment shown(TTCModuleActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void startsAtTheSplashAndWalksToTheMenu() {
        // The manifest's application has read version.json and built the flow.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TTApplication);
        assertEquals("Club Atlas", TTCreatorManager.getInstance().getApplication().getTitle());
        assertTrue(AppTesting.waitFor(() -> AppTesting.received(AppTesting.CLUB, "app/teamsToFilter", null)));

        TTCMainActivity main = Robolectric.buildActivity(TTCMainActivity.class).setup().get();
        assertTrue(shown(main) instanceof SplashClassicFragment);

        // The splash stores the club's first team, refreshes it and steps on to the menu module.
        assertTrue(AppTesting.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals("atlas", TeamSession.getInstance().getTeam(main).getTeamID());
        assertTrue(AppTesting.received(AppTesting.CLUB, "app/selectableTeams", null));
        assertTrue(AppTesting.received(AppTesting.CLUB, "app/team", "atlas"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TTCModuleActivity.class.getName(), next.getComponent().getClassName());

        TTCModuleActivity menu = Robolectric.buildActivity(TTCModuleActivity.class, next).setup().get();
        Fragment tabBar = shown(menu);
        assertTrue(tabBar instanceof TTCTabBarMenuCorbatFragment);
        ViewPager pager = tabBar.getView().findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        BottomNavigationView bar = tabBar.getView().findViewById(R.id.bottom_navigation);
        assertEquals("Partidos", bar.getMenu().getItem(1).getTitle().toString());
    }
}
