/*
 * Drives the pull-to-refresh manager through a touch drag and then a programmatic refresh, using
 * sequence creatives of three frames each with a three-second duration. The assertions show that
 * refreshing ends only once refreshComplete has been called and the ad's time has passed. After
 * the first refresh, the header holds the second served creative.
 */
package com.obrinex.adserver.view.ad.pulltorefresh;

import static com.obrinex.ttadserver.AdTests.HOST;
import static com.obrinex.ttadserver.AdTests.creative;
import static com.obrinex.ttadserver.AdTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrinex.ttadserver.AdTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TTAdPullToRefreshManagerTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = AdTests.initialized();
    }

    private static void pullDown(ViewGroup view, int distance) {
        long now = SystemClock.uptimeMillis();
        // Down at y=5, then move and up at y=5+distance, all at x=10 and 50 ms apart, so
        // pullDown(manager, 300) drags 300 px straight down.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 5 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 5 + distance, 0));
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void keepsRefreshingUntilBothTheDataAndTheAdTimeAreDone() {
        // Frames are named frame%d, and three files, frame1.png to frame3.png, are seeded for each
        // creative.
        String config = "{\"imageName\":\"frame%d.png\",\"imageCount\":3,\"aspectRatio\":\"4/1\",\"duration\":3}";
        Servers.seed(HOST, "creatives", "[" + creative("66", "p-1", "Pull to refresh", "Sequence", config, "frame1.png", "frame2.png", "frame3.png")
                + "," + creative("66", "p-2", "Pull to refresh", "Sequence", config, "frame1.png", "frame2.png", "frame3.png") + "]");
        TTAdPullToRefreshManager manager = new TTAdPullToRefreshManager(activity);
        manager.addView(new TextView(activity));
        activity.setContentView(manager);
        AtomicInteger refreshes = new AtomicInteger();
        manager.setRefreshListener(refreshes::incrementAndGet);
        manager.setContext(activity);
        manager.setSpaceID("66");
        File base = new File(activity.getFilesDir(), "ttads/" + activity.getPackageName());
        // Only p-2, the second creative, is awaited before the drag.
        waitFor(() -> new File(base, "p-2/config.json").isFile() && !new File(base, "p-2.zip").exists());

        pullDown(manager, 300);
        // The drag crossed the pull threshold and fired the refresh listener exactly once.
        assertEquals(1, refreshes.get());
        assertTrue(manager.isRefreshing());
        manager.refreshComplete();
        // Here refreshComplete alone does not end the refresh: it is still running after five idle
        // seconds and done after six.
        idleFor(5);
        assertTrue(manager.isRefreshing());
        idleFor(1);
        assertFalse(manager.isRefreshing());

        // The header's first child is a container whose first child is the ad view.
        ViewGroup head = (ViewGroup) manager.getHeaderView().getChildAt(0);
        waitFor(() -> head.getChildAt(0) instanceof TTAdPullToRefreshSequenceView);
        assertEquals("p-2", ((TTAdPullToRefreshSequenceView) head.getChildAt(0)).getContent().getCreativityID());

        // A programmatic start also fires the refresh listener, which makes the count 2 by the
        // end.
        manager.startRefreshing();
        idleFor(3);
        assertTrue(manager.isRefreshing());
        // After three idle seconds the ad's time has passed, so refreshComplete ends the refresh
        // at once.
        manager.refreshComplete();
        assertFalse(manager.isRefreshing());
        assertEquals(2, refreshes.get());
    }
}
