/*
 * Tests the social tabs screen, which asks the users API for the user's networks, builds one tab
 * per network and fills each tab's page from the stub feed. The tests cover the fallback for a
 * network with no items, a configuration without a login provider, the TV mode with no networks,
 * and a reload after the user's networks change. setUp lets frames run at once so the pager is
 * laid out as the network list arrives.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;
import com.obrinex.ttsprts.core.view.fragment.tv.TVManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;


import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class SocialTabsFragmentTest extends Screens {
    private static final String FEED = "social.sportsfeed.example";

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Frames at once: a device lays the tab pager out before the user's networks arrive, and the
        // networks here come back before the clock reaches a frame.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void oneTabANetworkOfTheUserAndAnEmptyNetworkFallsBackToItsCategories() {
        // Two networks; the second has an empty image, an aspect ratio and fallback categories for
        // when its own feed has nothing.
        Servers.seed(AppTesting.USERS, "networks", "[{\"title\": \"Facebook\", \"networkKeys\": \"atlas-fb\"},"
                + " {\"title\": \"Radio\", \"networkKeys\": \"atlas-radio\", \"emptyImage\": \"https://cdn.example/empty.png\","
                + " \"aspectRatio\": \"16:9\", \"emptyCategories\": \"club\"}]");
        // Only the first network and the club category have items, and nothing is seeded under
        // atlas-radio.
        Servers.seed(FEED, "feed", "[{\"mediaType\": \"TEXT\", \"title\": \"Gol en Facebook\", \"networkKey\": \"atlas-fb\"},"
                + " {\"mediaType\": \"TEXT\", \"title\": \"La semana del club\", \"networkKey\": \"atlas-club\", \"category\": \"club\"}]");
        TTCSectionActivity social = Screens.open("SocialTabs");
        TabLayout tabs = social.findViewById(R.id.tabsLayout);
        assertTrue(AppTesting.waitFor(() -> tabs.getTabCount() == 2));
        // The tab title is the network's title.
        assertEquals("Radio", tabs.getTabAt(1).getText().toString());
        ViewPager pages = social.findViewById(R.id.viewPager);
        assertTrue(AppTesting.waitFor(() -> Screens.text(pages, "Gol en Facebook") != null));

        // The network has nothing; five items of its categories take its place, whatever their network.
        pages.setCurrentItem(1);
        assertTrue(AppTesting.waitFor(() -> AppTesting.received(FEED, "/webapi/feed", "\"categories\":\"club\"")));
        // The tab's own request used the network's key.
        assertTrue(AppTesting.received(FEED, "/webapi/feed", "\"networkKeys\":\"atlas-radio\""));
        // The fallback request asks for the first 5 items of the category, and the expected text
        // fixes the three fields in this order.
        assertTrue(AppTesting.received(FEED, "/webapi/feed", "\"limit\":\"5\",\"offset\":\"0\",\"categories\":\"club\""));
        assertTrue(AppTesting.waitFor(() -> Screens.text(pages, "La semana del club") != null));
    }

    @Test
    public void aClubWithoutSignInStillShowsItsNetworks() throws Exception {
        Screens.load(app -> {
            JsonArray credentials = app.getAsJsonArray("credentials");
            // Walks backwards so removing an entry does not shift the ones still to check.
            for (int i = credentials.size() - 1; i >= 0; i--) {
                if ("login-provider".equals(credentials.get(i).getAsJsonObject().get("key").getAsString())) credentials.remove(i);
            }
        });
        ShadowChoreographer.setPaused(false);
        Servers.seed(AppTesting.USERS, "networks", "[{\"title\": \"Facebook\", \"networkKeys\": \"atlas-fb\"}]");
        TTCSectionActivity social = Screens.open("SocialTabs");
        TabLayout tabs = social.findViewById(R.id.tabsLayout);
        // Without a login provider, the network list is still fetched and shows as one tab.
        assertTrue(AppTesting.waitFor(() -> tabs.getTabCount() == 1));
        assertEquals("Facebook", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void withNoNetworksTurningTheTvModeOnLeavesTheScreenEmpty() {
        // Only this screen hears of the TV mode.
        TVManager.getInstance().removeAllListeners();
        TTCSectionActivity social = Screens.open("SocialTabs");
        ViewPager pages = social.findViewById(R.id.viewPager);
        // Waits for the pager's adapter, which shows the screen has set itself up, before changing
        // the mode.
        assertTrue(AppTesting.waitFor(() -> pages.getAdapter() != null));
        // The finally turns the mode off again, so the shared TVManager is reset even if
        // activating throws.
        try {
            TVManager.getInstance().active(true);
        } finally {
            TVManager.getInstance().active(false);
        }
        // No networks were seeded, so there is still no tab.
        assertEquals(0, ((TabLayout) social.findViewById(R.id.tabsLayout)).getTabCount());
    }

    @Test
    public void tabsLoadedAgainFollowTheTvModeOnce() throws Exception {
        // Only this screen hears of the TV mode.
        TVManager.getInstance().removeAllListeners();
        Servers.seed(AppTesting.USERS, "networks", "[{\"title\": \"Facebook\", \"networkKeys\": \"atlas-fb\"}]");
        TTCSectionActivity social = Screens.open("SocialTabs");
        TabLayout tabs = social.findViewById(R.id.tabsLayout);
        assertTrue(AppTesting.waitFor(() -> tabs.getTabCount() == 1));

        // The user follows one more network; the tabs load again when the screen shows next.
        Servers.seed(AppTesting.USERS, "networks", "[{\"title\": \"Twitter\", \"networkKeys\": \"atlas-tw\"}]");
        // Marks the team for reload, then calls visible as if the screen had been shown again.
        TeamSession.getInstance().setNeedsReload(true);
        ((SocialTabsFragment) ScreenTesting.shown(social)).visible();
        assertTrue(AppTesting.waitFor(() -> tabs.getTabCount() == 2));
        // Exactly one TV listener belongs to the fragment, so loading the tabs again did not
        // register a second one.
        assertEquals(1, Screens.held(TVManager.getInstance(), "listeners").stream()
                .filter(listener -> listener.getClass().getEnclosingClass() == SocialTabsFragment.class).count());
    }
}
