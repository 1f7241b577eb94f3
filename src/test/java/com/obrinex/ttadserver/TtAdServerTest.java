/*
 * Exercises the TtAdServer ad client against the stub ad server. It covers reading the publisher's
 * per-network limits, fetching a space's creatives, unpacking their zips into the files directory,
 * showing them as feed banners, video banners, splashes, pull-to-refresh ads and bumpers, and
 * posting impressions. setUp seeds the publisher and clears the TtAdServer and VolleyHelper
 * singletons by reflection, so each test gets a fresh instance for its own activity. Several tests
 * seed a creative, call initAdServer and let fetch drive one request through download and
 * unpacking, then call the entry point again. waitFor polls work on real background threads, while
 * idleFor moves the main looper's clock to reach delayed tasks.
 */
package com.obrinex.ttadserver;

import static com.obrinex.ttadserver.AdTests.HOST;
import static com.obrinex.ttadserver.AdTests.creative;
import static com.obrinex.ttadserver.AdTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.util.AQUtility;
import com.obrinex.ttadserver.adapters.TTAdAdapter;
import com.obrinex.ttadserver.models.BumperActivity;
import com.obrinex.ttadserver.models.Creativity;
import com.obrinex.ttadserver.utils.CreativitiesDatabaseHelper;
import com.obrinex.ttadserver.utils.VolleyHelper;
import com.obrinex.ttadserver.utils.ptr.PullToRefreshView;
import com.obrinex.ttadserver.views.TTAdBanner;
import com.obrinex.ttadserver.views.TTAdSplash;
import com.obrinex.ttadserver.views.TTAdsVideoFullScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TtAdServerTest {
    private AppCompatActivity activity;
    /**
     * The singleton under test, built in setUp for that test's activity.
     */
    private TtAdServer server;

    @Before
    public void setUp() throws Exception {
        Servers.start();
        // The publisher record read on init; its limits wifi 4, lte 3, _3g 2 and others 5 are what
        // the first test expects to find in the matching fields.
        Servers.seed(HOST, "publishers", "{\"apiKey\":\"key-1\",\"wifi\":4,\"lte\":3,\"_3g\":2,\"others\":5}");
        // Both singletons are static and outlive a test in the same JVM; nulling them first keeps
        // getInstance from returning an instance built in an earlier test.
        reset(TtAdServer.class, "mInstance");
        reset(VolleyHelper.class, "instance");
        // AQUtility keeps its cache directory in static state, so it is cleared here along with
        // the singletons.
        AQUtility.setCacheDir(null);
        activity = AdTests.activity();
        server = TtAdServer.getInstance(activity);
    }

    /**
     * Nulls a private static field; the null target of set only works because the field is static.
     */
    private static void reset(Class<?> type, String field) throws ReflectiveOperationException {
        Field instance = type.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Reads a private int field of the server under test and turns reflection failures into an
     * unchecked exception, so it can be called inside waitFor lambdas.
     */
    private int field(String name) {
        try {
            Field field = TtAdServer.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds a creative config with a white background, a 4/1 aspect ratio and a duration of 2;
     * more is spliced in before the closing brace and must start with a comma. The splash test
     * expects that duration of 2 to come back as 2000 from getSplashDuration.
     */
    private static String config(String more) {
        return "{\"backgroundColor\":\"#FFFFFFFF\",\"aspectRatio\":\"4/1\",\"duration\":2" + more + "}";
    }

    @Test
    public void initReadsThePublisherLimitsAndAFeedShowsABannerOfItsSpaceAndPostsItsImpression() {
        Servers.seed(HOST, "creatives", creative("71", "t-1", "Banner", "Static", config(",\"imageName\":\"banner.png\""), "banner.png"));
        server.initAdServer("key-1", "no-cache", new int[]{71}, false);
        // The limits come from the publisher record fetched in the background, so the first one is
        // awaited and the other three are then read directly.
        waitFor(() -> field("wifiLimit") == 4);
        assertEquals(3, field("LTELimit"));
        assertEquals(2, field("tresGLimit"));
        assertEquals(5, field("otherConectionsLimit"));

        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter wraps the five-item feed with ads for space 71; the test expects seven rows,
        // five items and two ads, with the first ad at index 2, so item 2 moves to index 3.
        recycler.setAdapter(new TTAdAdapter(activity, new AdTests.Feed(), 2, "71"));
        activity.setContentView(recycler);
        // Rows appear only after the creative has been fetched and layout has run, so the child
        // count is polled.
        waitFor(() -> recycler.getChildCount() == 7);
        assertEquals("item 2", ((TextView) recycler.getChildAt(3)).getText().toString());
        TTAdBanner banner = recycler.getChildAt(2).findViewById(R.id.ttad_banner_view_recycler);
        // The image is set once the zip has been downloaded and unpacked; the file check then
        // shows it was unpacked under <creativityID>/images in the files directory.
        waitFor(() -> banner.getAdImageView().getDrawable() != null);
        assertTrue(new File(activity.getFilesDir(), "t-1/images/banner.png").isFile());

        // The stub records each request's path, query, scheme and headers, the headers as
        // header:<name>; this picks the first creatives-by-space request.
        Map<String, String> asked = Servers.received(HOST).stream()
                .filter(r -> r.get("path").equals("/webapi/creativity/getContentsBySpace")).findFirst().get();
        // The query carries the space id and a limit of 10, both as JSON strings, and is passed as
        // the message so a failure shows it.
        assertTrue(asked.get("query"), asked.get("query").contains("\"spaceID\":\"71\"") && asked.get("query").contains("\"limit\":\"10\""));
        assertEquals("key-1", asked.get("header:apikey"));
        assertEquals("https", asked.get("scheme"));
        // The impression is posted after the banner shows, and the stub's prints text holds the
        // creative id and the library version 2.0.0.
        waitFor(() -> Servers.items(HOST, "prints").contains("\"creativeID\":\"t-1\""));
        assertTrue(Servers.items(HOST, "prints").contains("\"libraryVersion\":\"2.0.0\""));
    }

    @Test
    public void impressionsMadeOfflineArePostedWithTheNextOnlineOne() {
        server.initAdServer("key-1", "no-cache", new int[]{71}, false);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored; with null active network info the client is
        // offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.notifyImpression(creativity("off-1"));
        // Idling the main looper runs anything already queued, so the empty list shows the offline
        // impression was held back, not merely late.
        ShadowLooper.idleMainLooper();
        assertEquals("[]", Servers.items(HOST, "prints"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        server.notifyImpression(creativity("on-1"));
        // Back online, the next impression brings the held one with it: both ids arrive, and the
        // count below shows they went in a single registerContentPrints request.
        waitFor(() -> Servers.items(HOST, "prints").contains("off-1") && Servers.items(HOST, "prints").contains("on-1"));
        long posts = Servers.received(HOST).stream().filter(r -> r.get("path").endsWith("registerContentPrints")).count();
        assertEquals(1, posts);
    }

    /**
     * Runs an entry point that asks for the creatives of a space, lets the download that follows
     * their answer run, and waits until the creative is unpacked.
     */
    private void fetch(Runnable entry, String id) {
        entry.run();
        // The creatives database is filled when the answer to the space request is stored, so a
        // non-empty table marks the answer's arrival.
        CreativitiesDatabaseHelper db = new CreativitiesDatabaseHelper(activity);
        waitFor(() -> !db.getAllCreativities().isEmpty());
        // Advancing the main looper's clock by 500 ms runs the delayed main-thread work due in
        // that window and lets the download start; the unpacked config.json under <id>/ marks its
        // end.
        idleFor(Duration.ofMillis(500));
        waitFor(() -> new File(activity.getFilesDir(), id + "/config.json").isFile());
    }

    /**
     * Moves the main looper's clock forward by the duration and runs each task that falls due,
     * reaching timers without waiting in real time.
     */
    private static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * A plain substring test on the JSON text of the stub's prints for this creative id.
     */
    private static boolean printed(String id) {
        return Servers.items(HOST, "prints").contains("\"creativeID\":\"" + id + "\"");
    }

    @Test
    public void aVideoBannerPlaysAndOpensInFullScreen() {
        Servers.seed(HOST, "creatives", creative("75", "v-1", "Banner", "Video", config(",\"videoName\":\"clip.mp4\""), "clip.mp4"));
        server.initAdServer("key-1", "no-cache", new int[]{75}, false);
        // The banner is inflated from the recycler item layout without a parent, so it can be used
        // outside any feed.
        TTAdBanner banner = LayoutInflater.from(activity).inflate(R.layout.ttads_recycler_item, null).findViewById(R.id.ttad_banner_view_recycler);
        // No fetch step is used here: showBanner alone leads to the video playing.
        server.showBanner(banner, "75");
        waitFor(() -> banner.getAdVideoView().isPlaying());
        String video = new File(activity.getFilesDir(), "v-1/videos/clip.mp4").getPath();
        // Playback must use the unpacked local file under v-1/videos.
        assertEquals(video, banner.getAdVideoView().getVideoURI().getPath());

        banner.getAdsFullScreenButton().performClick();
        // Robolectric records the started intent but does not launch it, so the full-screen
        // activity is built from that same intent.
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(TTAdsVideoFullScreen.class.getName(), fullScreen.getComponent().getClassName());
        TTAdsVideoFullScreen screen = Robolectric.buildActivity(TTAdsVideoFullScreen.class, fullScreen).setup().get();
        TTAdBanner fullBanner = screen.findViewById(R.id.tt_video_fullscreen_banner_container);
        waitFor(() -> fullBanner.getAdVideoView().isPlaying());
        // The full-screen banner plays the same local file as the one in the layout.
        assertEquals(video, fullBanner.getAdVideoView().getVideoURI().getPath());
    }

    @Test
    public void aSplashShowsACreativeFetchedBeforeAndCountsIt() {
        Servers.seed(HOST, "creatives", creative("72", "sp-1", "Splash", "Static", config(",\"imageName\":\"splash.png\""), "splash.png"));
        server.initAdServer("key-1", "no-cache", new int[]{72}, false);
        // The first loadSplash only brings the creative in; the second finds the stored one and
        // reads its config, where duration 2 becomes 2000.
        fetch(() -> server.loadSplash("72"), "sp-1");
        server.loadSplash("72");
        waitFor(() -> server.getSplashDuration() == 2000);

        TTAdSplash splash = new TTAdSplash(activity);
        // putSplash fills the view with the loaded creative's image and leads to its impression
        // being posted.
        server.putSplash(splash);
        waitFor(() -> splash.getImageView().getDrawable() != null);
        waitFor(() -> printed("sp-1"));
    }

    @Test
    public void aPullToRefreshViewShowsItsAdWhenItOpensAndRefreshesWhenPulled() {
        // A sequence creative of three frames named by the frame%d.png pattern with a count of 3,
        // used for both the main and loader images.
        Servers.seed(HOST, "creatives", creative("74", "pt-1", "Pull to refresh", "Sequence",
                config(",\"imageName\":\"frame%d.png\",\"imageCount\":3,\"loaderImageName\":\"frame%d.png\",\"loaderImageCount\":3"),
                "frame1.png", "frame2.png", "frame3.png"));
        server.initAdServer("key-1", "no-cache", new int[]{74}, false);
        PullToRefreshView ptr = new PullToRefreshView(activity);
        // A content child for the pull view to hold.
        ptr.addView(new TextView(activity));
        activity.setContentView(ptr);
        AtomicInteger pulls = new AtomicInteger();
        Runnable pullListener = pulls::incrementAndGet;
        // This first putPtr, with both flags false, is only used to fetch and unpack the creative.
        fetch(() -> server.putPtr(ptr, "74", pullListener, false, false), "pt-1");

        // With the first flag true, the ad image is shown with an animated loader.
        server.putPtr(ptr, "74", pullListener, true, false);
        waitFor(() -> ptr.getMainAdsImageView().getDrawable() != null && ptr.getLoaderImageView().getDrawable() instanceof AnimationDrawable);
        // The impression is not posted when the ad is shown but only after the clock moves on by 1
        // s.
        assertFalse(printed("pt-1"));
        idleFor(Duration.ofSeconds(1));
        waitFor(() -> printed("pt-1"));

        // Two more seconds pass on the main looper's clock before the pull gesture starts.
        idleFor(Duration.ofSeconds(2));
        long now = SystemClock.uptimeMillis();
        // A drag from y 5 to y 305, 300 px down over 100 ms, then a release; the idle that follows
        // lets the refresh listener run, and it must run once.
        ptr.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 5, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 305, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 305, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(1, pulls.get());
    }

    @Test
    public void aBumperActivityShowsTheBumperForItsDuration() {
        Servers.seed(HOST, "creatives", creative("73", "bu-1", "Bumper", "Sequence",
                config(",\"imageName\":\"frame%d.png\",\"imageCount\":3"), "frame1.png", "frame2.png", "frame3.png"));
        server.initAdServer("key-1", "no-cache", new int[]{73}, false);
        fetch(() -> server.getBumperSplash("73"), "bu-1");
        // After the fetch, a second getBumperSplash picks the stored creative, which
        // getBumperDataForActivity then puts into the intent as BUMPER_PATH (its id) and
        // BUMPER_TYPE.
        server.getBumperSplash("73");
        waitFor(() -> server.getBumperCreativity() != null);
        Intent intent = server.getBumperDataForActivity(new Intent(activity, BumperActivity.class), null);
        assertEquals("bu-1", intent.getStringExtra("BUMPER_PATH"));
        assertEquals("Sequence", intent.getStringExtra("BUMPER_TYPE"));

        ActivityController<BumperActivity> controller = Robolectric.buildActivity(BumperActivity.class, intent);
        // The theme is set before setup, because AppCompat activities need an AppCompat theme when
        // they are created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        BumperActivity bumper = controller.setup().get();
        // Frames would otherwise move the clock on while idling, and the bumper's progress line
        // would run it to the bumper's end at once.
        ShadowChoreographer.setPaused(true);
        // showBumper opens the dialog taken below as the latest one.
        bumper.showBumper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        idleFor(Duration.ofMillis(100));
        // At 100 ms the dialog is up with an animated frame sequence.
        assertTrue(dialog.isShowing());
        ImageView image = dialog.findViewById(R.id.bumper_dialog_image);
        assertTrue(image.getDrawable() instanceof AnimationDrawable);
        waitFor(() -> printed("bu-1"));
        idleFor(Duration.ofMillis(1900));
        // Still showing after 100 + 1900 = 2000 ms, and gone after another 500, which fits the 2 s
        // duration in the config.
        assertTrue(dialog.isShowing());
        idleFor(Duration.ofMillis(500));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aBumperActivityWithoutItsConfigShowsNothing() {
        // HAVE_BUMPER is set, but no creative was fetched in this test, so no gone directory or
        // config exists in the files directory.
        Intent intent = new Intent(activity, BumperActivity.class).putExtra("HAVE_BUMPER", true)
                .putExtra("BUMPER_PATH", "gone").putExtra("BUMPER_TYPE", "Static");
        ActivityController<BumperActivity> controller = Robolectric.buildActivity(BumperActivity.class, intent);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        Dialog before = ShadowDialog.getLatestDialog();
        controller.setup().get().showBumper();
        // Reference equality with the dialog taken before shows that showBumper opened no new one.
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    /**
     * A bare creativity with only an id and campaign camp-<id>, enough for notifyImpression in the
     * offline test.
     */
    private static Creativity creativity(String id) {
        Creativity creativity = new Creativity();
        creativity.setCreativityID(id);
        creativity.setCampaignID("camp-" + id);
        return creativity;
    }
}
