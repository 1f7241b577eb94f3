package com.obrinex.ttsprts.core.view.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrinex.creator_integrations.TTCBeaconIntegration;
import com.obrinex.creator_integrations.manager.TTCBeaconIntegrationManager;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.view.activity.TTCMainActivity;
import com.obrinex.ttsprts.core.view.fragment.tv.TVManager;
import com.obrinex.ttsprts.core.view.fragment.tv.player.VideoPlayerFragment;
import com.obrinex.ttsprts.core.view.fragment.tv.player.WebViewPlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.function.Consumer;

import stubs.beacons.ProximityBeaconIntegration;

/** What the menu starts: the beacon integrations of the configuration and the tab bar's TV strip. */
@RunWith(RobolectricTestRunner.class)
public class TTMenuFragmentTest extends AppTesting {

    /** Loads the shipped configuration without its splash, changed by edit, and starts the app at its menu. */
    private static TTMenuFragment menu(Consumer<JsonObject> edit) throws Exception {
        AppTesting.configure(app -> {
            app.getAsJsonObject("version").remove("splash");
            edit.accept(app);
        });
        // As TTApplication.onCreate does once the configuration is read.
        TTCBeaconIntegrationManager.getInstance().initialize(RuntimeEnvironment.getApplication(),
                TTCreatorManager.getInstance().getIntegrationsCredentials());
        TTCMainActivity main = Robolectric.buildActivity(TTCMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (TTMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void eachBeaconIntegrationOfTheConfigurationStartsWithTheMenu() throws Exception {
        menu(app -> app.add("integrations", JsonParser.parseString("{\"beacons\": [{\"name\": \"ProximityBeacon\","
                + " \"credentials\": [{\"key\": \"beacon-key\", \"value\": \"k-1\"}]}]}")));
        List<TTCBeaconIntegration> integrations = TTCBeaconIntegrationManager.getInstance().getIntegrations();
        ProximityBeaconIntegration beacon = (ProximityBeaconIntegration) integrations.get(integrations.size() - 1);
        assertEquals("k-1", beacon.getCredentials().get("beacon-key"));
        assertEquals(1, beacon.getStarts());
    }

    private static Fragment play(String news) {
        TVManager.getInstance().play(new Gson().fromJson(news, News.class));
        ShadowLooper.idleMainLooper();
        return TVManager.getInstance().getManagerFragment().getChildFragmentManager().findFragmentById(R.id.containerView);
    }

    @Test
    public void aNewsItemPlaysInTheTabBarsStripByItsMediaType() throws Exception {
        TTMenuFragment menu = menu(app -> { });
        FrameLayout strip = menu.getView().findViewById(R.id.playerContainerView);
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) (width * 9f / 16f), strip.getLayoutParams().height);

        Fragment video = play("{\"feedID\": \"n-1\", \"mediaType\": \"VIDEO\", \"videoURL\": \"https://cdn.example/club/gol.mp4\"}");
        assertTrue(video instanceof VideoPlayerFragment);
        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) video.getView().findViewById(R.id.playerView)).getPlayer();
        assertTrue(player.getPlayWhenReady());

        // Another item pauses the playing one and takes the strip.
        Fragment page = play("{\"feedID\": \"n-2\", \"mediaType\": \"WEBVIEW\", \"link\": \"https://cdn.example/club/directo\"}");
        assertTrue(page instanceof WebViewPlayerFragment);
        assertEquals("https://cdn.example/club/directo", shadowOf((WebView) page.getView().findViewById(R.id.webView)).getLastLoadedUrl());
        assertFalse(player.getPlayWhenReady());
    }
}
