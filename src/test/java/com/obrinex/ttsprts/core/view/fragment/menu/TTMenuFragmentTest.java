/*
 * Tests what the menu fragment starts: beacon integrations from the configuration, a pushed URL
 * opened after a one-second delay, and the TV strip behind the tab bar's switch. menu() edits the
 * configuration, initializes the beacon manager, builds TTCMainActivity and idles the looper
 * before returning the fragment. The recursive helpers post() and overlay() search the view tree
 * depth-first for a feed item and its TV button. playing() and tapTv() poll with waitFor until the
 * strip's player or the button is ready.
 */
package com.obrinex.ttsprts.core.view.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrinex.creator_integrations.TTCBeaconIntegration;
import com.obrinex.creator_integrations.manager.TTCBeaconIntegrationManager;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeViewHolder;
import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.activity.TTCMainActivity;
import com.obrinex.ttsprts.core.view.activity.TTSWebViewActivity;
import com.obrinex.ttsprts.core.view.fragment.tv.TVManager;
import com.obrinex.ttsprts.core.view.fragment.tv.TVVideoOverlayView;
import com.obrinex.ttsprts.core.view.fragment.tv.player.GenericPlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import stubs.Servers;
import stubs.beacons.ProximityBeaconIntegration;

/** What the menu starts: the beacon integrations of the configuration and the tab bar's TV mode. */
@RunWith(RobolectricTestRunner.class)
public class TTMenuFragmentTest extends AppTesting {
    /**
     * Host under which Servers.seed stores the feed that the menu's posts are read from.
     */
    private static final String FEED = "social.sportsfeed.example";

    /** Loads the shipped configuration without its splash, changed by edit, and starts the app at its menu. */
    private static TTMenuFragment menu(Consumer<JsonObject> edit) throws Exception {
        // The splash is removed before edit runs, so edit works on the configuration without a
        // splash.
        AppTesting.configure(app -> {
            app.getAsJsonObject("version").remove("splash");
            edit.accept(app);
        });
        // As TTApplication.onCreate does once the configuration is read.
        TTCBeaconIntegrationManager.getInstance().initialize(RuntimeEnvironment.getApplication(),
                TTCreatorManager.getInstance().getIntegrationsCredentials());
        TTCMainActivity main = Robolectric.buildActivity(TTCMainActivity.class).setup().get();
        // Lets the work posted at setup run, so the menu fragment is in place before it is looked
        // up.
        ShadowLooper.idleMainLooper();
        return (TTMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void eachBeaconIntegrationOfTheConfigurationStartsWithTheMenu() throws Exception {
        // Adds one beacon named "ProximityBeacon" whose credentials contain beacon-key = k-1.
        menu(app -> app.add("integrations", JsonParser.parseString("{\"beacons\": [{\"name\": \"ProximityBeacon\","
                + " \"credentials\": [{\"key\": \"beacon-key\", \"value\": \"k-1\"}]}]}")));
        List<TTCBeaconIntegration> integrations = TTCBeaconIntegrationManager.getInstance().getIntegrations();
        // The test expects the configured beacon to be the last integration in the manager's list.
        ProximityBeaconIntegration beacon = (ProximityBeaconIntegration) integrations.get(integrations.size() - 1);
        assertEquals("k-1", beacon.getCredentials().get("beacon-key"));
        // getStarts() of 1 shows the menu started the integration exactly once.
        assertEquals(1, beacon.getStarts());
    }

    @Test
    public void aPushedUrlWaitsWhenTheMenuIsLeftWithinASecondAndOpensOnceTheMenuShowsAgain() throws Exception {
        AppTesting.configure(app -> app.getAsJsonObject("version").remove("splash"));
        Intent push = new Intent(RuntimeEnvironment.getApplication(), TTCMainActivity.class).putExtra("url", "https://club.example/entradas");
        // Opened from the push and left (back) before the second passes.
        Robolectric.buildActivity(TTCMainActivity.class, push).setup().pause().stop().destroy();
        // Advancing two seconds passes the one-second delay; since the menu was left, nothing may
        // be started.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Opened again, the menu opens the page a second after it shows.
        Robolectric.buildActivity(TTCMainActivity.class).setup();
        // Exactly one second after the menu shows is enough for the waiting URL to open.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TTSWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://club.example/entradas", page.getStringExtra("url"));
    }

    /** The strip's player, once it holds the post. */
    private static Fragment playing(String feedID) {
        // A one-element array lets the lambda keep the fragment it finds, because a lambda can
        // only capture effectively final locals.
        Fragment[] player = new Fragment[1];
        // Holds once the strip's container, in TVManager's fragment, has a GenericPlayerFragment
        // showing this feedID with its view created. The feedID is used as the failure message.
        assertTrue(feedID, AppTesting.waitFor(() -> (player[0] = TVManager.getInstance().getManagerFragment().getChildFragmentManager()
                .findFragmentById(R.id.containerView)) != null && feedID.equals(((GenericPlayerFragment) player[0]).getNews().getFeedID())
                && player[0].getView() != null));
        return player[0];
    }

    /** Taps the TV button of the post in the feed, once TV mode shows it. */
    private static void tapTv(View menu, String feedID) {
        View[] button = new View[1];
        // The button must be both found and shown before it is clicked; the search is repeated on
        // each poll.
        assertTrue(feedID, AppTesting.waitFor(() -> (button[0] = overlay(post(menu, feedID))) != null && button[0].isShown()));
        button[0].performClick();
    }

    /** The item of the post in a list under the view. */
    private static View post(View view, String feedID) {
        // Only the RecyclerView's attached children are checked, so an item scrolled out of view
        // is not found here.
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                RecyclerView.ViewHolder holder = ((RecyclerView) view).getChildViewHolder(((RecyclerView) view).getChildAt(i));
                if (holder instanceof NewsThemeViewHolder && feedID.equals(((NewsThemeViewHolder) holder).getNews().getFeedID())) return holder.itemView;
            }
        }
        // If the RecyclerView had no match, the search continues into its children like any other
        // ViewGroup and returns the first match depth-first.
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = post(((ViewGroup) view).getChildAt(i), feedID);
            if (found != null) return found;
        }
        return null;
    }

    private static View overlay(View view) {
        // Returns the play-or-pause button of the first TVVideoOverlayView found depth-first.
        if (view instanceof TVVideoOverlayView) return view.findViewById(R.id.playOrPauseButton);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = overlay(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The qualifier sets the screen height to 1200dp.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void theTvSwitchSlidesTheStripInPlaysTheFeedsTvPostsThereAndPausesThemWhenOff() throws Exception {
        // Seeds three posts that allow TV mode: a video (tv-1), a web page (tv-2) and a poll
        // (tv-3).
        Servers.seed(FEED, "feed", "[{\"feedID\": \"tv-1\", \"mediaType\": \"VIDEO\", \"title\": \"Gol en video\", \"allowTVMode\": true,"
                + " \"videoURL\": \"https://cdn.example/club/gol.mp4\", \"date\": \"2035-03-14T20:00:00\", \"dateFormat\": \"yyyy-MM-dd'T'HH:mm:ss\"},"
                + " {\"feedID\": \"tv-2\", \"mediaType\": \"WEBVIEW\", \"title\": \"Previa en directo\", \"allowTVMode\": true,"
                + " \"link\": \"https://cdn.example/club/directo\", \"date\": \"2035-03-13T20:00:00\", \"dateFormat\": \"yyyy-MM-dd'T'HH:mm:ss\"},"
                + " {\"feedID\": \"tv-3\", \"mediaType\": \"POLL\", \"title\": \"Encuesta\", \"allowTVMode\": true,"
                + " \"link\": \"https://cdn.example/club/encuesta?id=3\", \"date\": \"2035-03-12T20:00:00\", \"dateFormat\": \"yyyy-MM-dd'T'HH:mm:ss\"}]");
        TTMenuFragment menu = menu(app -> { });
        FrameLayout strip = menu.getView().findViewById(R.id.playerContainerView);
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        // The strip is sized 16:9 to the screen width; for example, a width of 1080 gives 607,
        // since 607.5 is truncated by the int cast.
        assertEquals((int) (width * 9f / 16f), strip.getLayoutParams().height);
        // A negative top margin equal to the strip's height keeps it out of view while TV mode is
        // off.
        assertEquals(-strip.getLayoutParams().height, ((LinearLayout.LayoutParams) strip.getLayoutParams()).topMargin);
        View feed = menu.getView();
        assertTrue(AppTesting.waitFor(() -> post(feed, "tv-1") != null));

        // On, the strip slides in and a tap on a post's TV button plays it there; another post takes the strip.
        View tvSwitch = menu.getView().findViewById(R.id.tvModeSwitch).findViewById(R.id.switchButton);
        tvSwitch.performClick();
        // The slide-in is animated, so the test waits until the top margin reaches 0.
        assertTrue(AppTesting.waitFor(() -> ((LinearLayout.LayoutParams) strip.getLayoutParams()).topMargin == 0));
        tapTv(feed, "tv-2");
        // The web post loads its "link" into the WebView of the strip's player fragment.
        assertEquals("https://cdn.example/club/directo", shadowOf((WebView) playing("tv-2").getView().findViewById(R.id.webView)).getLastLoadedUrl());
        tapTv(feed, "tv-1");
        // This player is kept to check its state after the poll tap and after the switch is turned
        // off and on.
        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) playing("tv-1").getView().findViewById(R.id.playerView)).getPlayer();
        assertTrue(player.getPlayWhenReady());
        // The strip plays no polls: tapping one leaves the video playing.
        tapTv(feed, "tv-3");
        assertTrue(player.getPlayWhenReady());

        // Off, what plays pauses and the strip slides out.
        tvSwitch.performClick();
        // Pausing takes effect at the click, without waiting, while sliding the strip out is
        // animated and waited for below.
        assertFalse(player.getPlayWhenReady());
        assertTrue(AppTesting.waitFor(() -> ((LinearLayout.LayoutParams) strip.getLayoutParams()).topMargin == -strip.getLayoutParams().height));

        // On again, the web post takes the strip and the video's player is let go.
        tvSwitch.performClick();
        tapTv(feed, "tv-2");
        playing("tv-2");
        // STATE_IDLE shows the video's player stopped playing once the web post took the strip.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }
}
