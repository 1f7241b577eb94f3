/*
 * Tests that the interstitial manager preloads only a creative already unpacked on the device. The
 * first preload gives no callback and fetches s-2 but not s-1, and showPreloadedAd returns false.
 * Once s-2 is on disk, a second preload reports its splash view. That view then shows in a dialog,
 * reports completion after its three-second duration, and cannot be shown again after hideAd.
 */
package com.obrinex.adserver.view.ad.splash;

import static com.obrinex.ttadserver.AdTests.HOST;
import static com.obrinex.ttadserver.AdTests.creative;
import static com.obrinex.ttadserver.AdTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.adserver.view.ad.TTAdView;
import com.obrinex.ttadserver.AdTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TTAdInterstitialManagerTest {
    private AppCompatActivity activity;
    /**
     * Each callback appends its ad view, so a test can check both how many callbacks arrived and
     * which view they carried.
     */
    private final List<TTAdView> preloaded = new ArrayList<>();
    private final List<TTAdView> displayed = new ArrayList<>();

    @Before
    public void setUp() {
        activity = AdTests.initialized();
    }

    private void preload(TTAdInterstitialManager manager) {
        manager.preloadAd(new TTAdServerManager.TTAdSplashListener() {
            @Override
            public void adCompletedDisplay(TTAdView adView) {
                displayed.add(adView);
            }

            @Override
            public void adCompletedPreloading(TTAdView adView) {
                preloaded.add(adView);
            }
        });
    }

    @Test
    public void showsOnlyACreativeAlreadyOnTheDeviceAndFetchesTheOthersForLater() {
        String config = "{\"imageName\":\"splash.png\",\"backgroundColor\":\"#FF1E88E5\",\"duration\":3}";
        Servers.seed(HOST, "creatives", "[" + creative("63", "s-1", "Splash", "Static", config, "splash.png") + ","
                + creative("63", "s-2", "Splash", "Static", config, "splash.png") + "]");
        TTAdInterstitialManager manager = new TTAdInterstitialManager("63", activity);
        File base = new File(activity.getFilesDir(), "ttads/" + activity.getPackageName());

        preload(manager);
        waitFor(() -> new File(base, "s-2/config.json").isFile() && !new File(base, "s-2.zip").exists());
        assertTrue(preloaded.isEmpty());
        assertFalse(manager.showPreloadedAd());
        // s-1 is never written under the creatives folder during the first preload.
        assertFalse(new File(base, "s-1").exists());

        preload(manager);
        // The second preload finds s-2 on disk and reports it through adCompletedPreloading.
        waitFor(() -> preloaded.size() == 1);
        TTAdView ad = preloaded.get(0);
        assertTrue(ad instanceof TTAdSplashStaticView);
        assertEquals("s-2", ad.getContent().getCreativityID());

        assertTrue(manager.showPreloadedAd());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The ad view sits in the dialog's window: its root view is the dialog's decor view.
        assertSame(dialog.getWindow().getDecorView(), ad.getRootView());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the three-second duration, adCompletedDisplay hands back the same view that was
        // preloaded.
        assertEquals(List.of(ad), displayed);
        manager.hideAd();
        assertFalse(dialog.isShowing());
        // After hideAd, showPreloadedAd returns false again, so one preloaded ad is shown only
        // once.
        assertFalse(manager.showPreloadedAd());
    }
}
