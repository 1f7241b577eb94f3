/*
 * Tests the bumper manager, which stands in front of startActivity. With a loaded ad, it shows a
 * dialog and launches the intent only after two seconds of main-looper time. Without one, it
 * launches the intent at once. The push helper tells these two paths apart by whether a new latest
 * dialog appeared. The isLoaded helper reads the manager's private flag by reflection so that
 * waitFor can poll for the end of the download.
 */
package com.obrinex.adserver.view.ad.bumper;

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
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.obrinex.ttadserver.AdTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TTAdBumperManagerTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = AdTests.initialized();
    }

    private static boolean isLoaded(TTAdBumperManager manager) {
        try {
            // The field is looked up by its name as a string, so renaming isLoaded in the manager
            // makes these tests fail with IllegalStateException.
            Field field = TTAdBumperManager.class.getDeclaredField("isLoaded");
            field.setAccessible(true);
            return (Boolean) field.get(manager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pushes an intent and tells whether the bumper was shown before it. */
    private boolean push(TTAdBumperManager manager, Intent intent) {
        Dialog before = ShadowDialog.getLatestDialog();
        manager.startActivity(intent);
        Dialog bumper = ShadowDialog.getLatestDialog();
        ShadowActivity shadow = shadowOf(activity);
        // The same dialog object as before means none was shown, so the intent must already be the
        // next started activity.
        if (bumper == before) {
            assertSame(intent, shadow.getNextStartedActivity());
            return false;
        }
        assertTrue(bumper.isShowing());
        // While the bumper is showing, the target activity has not been started.
        assertNull(shadow.getNextStartedActivity());
        // Advancing two seconds, the creative's duration, ends the bumper: the intent is started
        // and the dialog is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(intent, shadow.getNextStartedActivity());
        assertFalse(bumper.isShowing());
        return true;
    }

    @Test
    public void showsTheAdBeforeTheFirstPushAndThenOnOnePushInEachFrequency() {
        Servers.seed(HOST, "creatives", creative("64", "b-1", "Bumper", "Static",
                "{\"imageName\":\"splash.png\",\"startFrame\":\"splash.png\",\"backgroundColor\":\"#FF000000\",\"duration\":2}", "splash.png"));
        // Frequency 3, traced by the test: a push before any load shows nothing. After loading,
        // the next push shows the ad and clears isLoaded. After reloading, pushes one and two skip
        // it and the third shows it.
        TTAdBumperManager manager = new TTAdBumperManager("64", activity, 3);
        Intent intent = new Intent(Intent.ACTION_VIEW);

        assertFalse(push(manager, intent));
        manager.loadNewAd();
        waitFor(() -> isLoaded(manager));
        assertTrue(push(manager, intent));
        Dialog bumper = ShadowDialog.getLatestDialog();
        assertTrue(bumper.findViewById(com.obrinex.ttadserver.R.id.splash_framelayout) != null);
        assertFalse(isLoaded(manager));

        manager.loadNewAd();
        waitFor(() -> isLoaded(manager));
        assertFalse(push(manager, intent));
        assertFalse(push(manager, intent));
        assertTrue(push(manager, intent));
        // Two loads fetch the zip only once; the second load reuses the creative already on the
        // device.
        assertEquals(1, Servers.received(HOST).stream().filter(r -> r.get("path").endsWith("b-1.zip")).count());
    }

    @Test
    public void aSecondPushWhileTheBumperShowsLaunchesTheTargetOnce() {
        Servers.seed(HOST, "creatives", creative("65", "b-2", "Bumper", "Static",
                "{\"imageName\":\"splash.png\",\"startFrame\":\"splash.png\",\"backgroundColor\":\"#FF000000\",\"duration\":2}", "splash.png"));
        // Built without a frequency, the first push after loading shows the bumper.
        TTAdBumperManager manager = new TTAdBumperManager("65", activity);
        manager.loadNewAd();
        waitFor(() -> isLoaded(manager));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        manager.startActivity(intent);
        // The second push arrives while the dialog from the first one is still showing.
        manager.startActivity(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowActivity shadow = shadowOf(activity);
        // After three seconds exactly one start is recorded, so the second push did not queue
        // another launch.
        assertSame(intent, shadow.getNextStartedActivity());
        assertNull(shadow.getNextStartedActivity());
    }
}
