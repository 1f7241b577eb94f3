/*
 * Robolectric tests of the banner container. Each test seeds the Servers helper with one creative
 * for a space and initializes the ad server manager with an API key. It then builds a container
 * whose spaceID comes from an XML attribute, loads it, and polls with waitFor until the expected
 * child view appears. The tests then check the request sent, the files unpacked under the app's
 * files directory, the ad view's height, and the impression and track callbacks gathered by the
 * listener from setUp.
 */
package com.obrinex.adserver.view.ad.banner;

import static com.obrinex.ttadserver.AdTests.HOST;
import static com.obrinex.ttadserver.AdTests.creative;
import static com.obrinex.ttadserver.AdTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.crust87.texturevideoview.widget.TextureVideoView;
import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.adserver.view.ad.TTAdView;
import com.obrinex.ttadserver.AdTests;
import com.obrinex.ttadserver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TTAdBannerContainerViewTest {
    private AppCompatActivity activity;
    private final List<String> impressions = new ArrayList<>();
    private final List<String> tracks = new ArrayList<>();

    @Before
    public void setUp() {
        // Seeded creatives and received requests are read back per host, so each test starts the
        // servers before seeding.
        Servers.start();
        activity = AdTests.activity();
        // Each callback is recorded as "type id", e.g. "Banner c-61", so a test can compare the
        // whole list with List.of.
        TTAdServerManager.getInstance().setImpressionListener(new TTAdServerManager.TTAdServerImpressionListener() {
            @Override
            public void adImpression(String creativityType, String creativityID) {
                impressions.add(creativityType + " " + creativityID);
            }

            @Override
            public void adTracked(String creativityType, String creativityID) {
                tracks.add(creativityType + " " + creativityID);
            }
        });
    }

    private TTAdBannerContainerView container(String spaceID) {
        // The space ID arrives as a layout attribute, the same way a banner declared in XML would
        // get it.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.spaceID, spaceID).build();
        TTAdBannerContainerView container = new TTAdBannerContainerView(activity, attrs);
        // Setting it as the activity's content attaches the container to a window before it loads.
        activity.setContentView(container);
        return container;
    }

    @Test
    public void downloadsTheAdOfItsSpaceShowsItAndOpensItsCallToAction() {
        Servers.seed(HOST, "creatives", creative("61", "c-61", "Banner", "Static",
                "{\"imageName\":\"banner.png\",\"backgroundColor\":\"#FFFFFFFF\",\"duration\":2}", "banner.png"));
        TTAdServerManager.getInstance().initialize("key-1", activity);
        TTAdBannerContainerView container = container("61");
        container.load(true);
        // Child 0 becomes the static banner view only once the creative is downloaded and
        // unpacked. The third test shows a ProgressBar there before that.
        waitFor(() -> container.getChildAt(0) instanceof TTAdBannerStaticView);

        Map<String, String> request = Servers.received(HOST).get(0);
        assertEquals("/webapi/creativity/getContentsBySpaceProgramatic", request.get("path"));
        // The query carries the space ID and a limit of 5 as JSON strings. The message argument
        // prints the whole query if the check fails.
        assertTrue(request.get("query"), request.get("query").contains("\"spaceID\":\"61\"") && request.get("query").contains("\"limit\":\"5\""));
        assertEquals("key-1", request.get("header:apikey"));
        // The creative is unpacked into files/ttads/<package>/<creativityID>, and the zip beside
        // that folder no longer exists afterwards.
        File folder = new File(activity.getFilesDir(), "ttads/" + activity.getPackageName() + "/c-61");
        assertTrue(new File(folder, "images/banner.png").isFile());
        assertFalse(new File(folder.getPath() + ".zip").exists());

        TTAdView adView = (TTAdView) container.getChildAt(0);
        assertEquals("c-61", container.getContent().getCreativityID());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Banner height is a quarter of the screen width; for example, 1080 px wide gives 270 px.
        assertEquals(width / 4, adView.getLayoutParams().height);
        ImageView image = (ImageView) adView.getChildAt(0);
        // The impression is checked only after the image has a drawable, when exactly one "Banner
        // c-61" entry is expected.
        waitFor(() -> image.getDrawable() != null);
        assertEquals(List.of("Banner c-61"), impressions);

        // A click starts an ACTION_VIEW intent for the creative's link and records one track for
        // the same creative.
        adView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://cdn.example/c-61", opened.getDataString());
        assertEquals(List.of("Banner c-61"), tracks);
    }

    @Test
    public void playsAVideoAdOnceItIsPreparedAndCountsItsImpression() {
        Servers.seed(HOST, "creatives", creative("62", "c-62", "Banner", "Video",
                "{\"videoName\":\"clip.mp4\",\"loop\":true,\"duration\":2}", "clip.mp4"));
        TTAdServerManager.getInstance().initialize("key-1", activity);
        TTAdBannerContainerView container = container("62");
        container.load(true);
        // Unlike the static case, this test also calls executeAnimation(true) before polling for
        // the video view.
        container.executeAnimation(true);
        waitFor(() -> container.getChildAt(0) instanceof TTAdBannerVideoView);

        TTAdBannerVideoView adView = (TTAdBannerVideoView) container.getChildAt(0);
        TextureVideoView video = (TextureVideoView) adView.getChildAt(0);
        // The video URI points at the unpacked file under videos/ in the creative's folder on
        // local storage.
        assertEquals(new File(activity.getFilesDir(), "ttads/" + activity.getPackageName() + "/c-62/videos/clip.mp4").getPath(),
                video.getVideoURI().getPath());
        // The impression is asserted only after the video reports isPlaying, so a prepared,
        // playing video counts as one impression.
        waitFor(video::isPlaying);
        assertEquals(List.of("Banner c-62"), impressions);
    }

    @Test
    public void asksNothingWithoutAnApiKey() {
        Servers.seed(HOST, "creatives", creative("61", "c-61", "Banner", "Static", "{\"imageName\":\"banner.png\"}", "banner.png"));
        // An empty key is passed to initialize here.
        TTAdServerManager.getInstance().initialize("", activity);
        TTAdBannerContainerView container = container("61");
        container.load(true);
        // Idling the main looper runs all queued work. Afterwards no request has reached the host,
        // and the container still shows its ProgressBar.
        ShadowLooper.idleMainLooper();
        assertEquals(0, Servers.received(HOST).size());
        assertTrue(container.getChildAt(0) instanceof ProgressBar);
    }
}
