/*
 * Drives the team news feed opened from the main menu under Robolectric. Each test seeds the stub
 * feed server, and setUp puts a team in the shared TeamSession before every test. The tests cover
 * paging by offset and limit, rows for unknown kinds, an image's detail and a video's full-screen
 * player, and listener counts when the fragment's view is made again. They also cover which video
 * the TV mode takes, the login gate for items meant for signed-in users, and the team radio with
 * its notification. Started activities are only recorded by Robolectric, so the tests read the
 * recorded intent and build the activity by hand.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.login.LoginObservable;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.util.player.PlayBackStatus;
import com.obrinex.ttsprts.app.util.player.RadioManager;
import com.obrinex.ttsprts.app.util.player.RadioService;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.app.view.activity.TTSNewsDetailActivity;
import com.obrinex.ttsprts.app.view.activity.youtube.YoutubeFullscreenActivity;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeViewHolder;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCMainActivity;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.component.TTCHeaderObserver;
import com.obrinex.ttsprts.core.view.fragment.tv.TVManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class NewsCorbatFragmentTest extends Screens {
    private static final String FEED = "social.sportsfeed.example";

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Every test starts with this team. Its networksFilters string is what the first test
        // expects to find verbatim as the feed request's networkKeys, and the radio test replaces
        // it with a team that has a radio.
        TeamSession.getInstance().setTeam(new Gson().fromJson("{\"shortName\": \"ATL\", \"networksFilters\": \"atlas-fb,atlas-tw\"}", TTSTeamDTO.class), null);
    }

    /**
     * Builds one feed item whose feedID is n and whose title is Nota n; all items share one date
     * and a 16:9 aspect ratio. The extra text is pasted just before the closing brace, so it must
     * be empty or begin with a comma, as in the video and image items below.
     */
    private static String item(int n, String type, String network, String more) {
        return "{\"feedID\": \"" + n + "\", \"mediaType\": \"" + type + "\", \"title\": \"Nota " + n + "\", \"network\": \"Atlas\","
                + " \"networkKey\": \"" + network + "\", \"date\": \"2035-03-14T20:00:00\", \"dateFormat\": \"yyyy-MM-dd'T'HH:mm:ss\","
                + " \"aspectRatio\": \"16:9\"" + more + "}";
    }

    /**
     * Looks only at the rows currently attached to the list and returns the one whose item has
     * this title, or null. A row scrolled off screen is not found, so callers poll with waitFor
     * after scrolling.
     */
    private static NewsThemeViewHolder holder(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof NewsThemeViewHolder && title.equals(((NewsThemeViewHolder) holder).getNews().getTitle())) {
                return (NewsThemeViewHolder) holder;
            }
        }
        return null;
    }

    @Test
    public void showsTheTeamsNetworksNewestFirstAndAsksForTheNextPageAtTheEnd() {
        // Twenty-one items of the team's network, one more than a page of 20, so a second page is
        // needed.
        for (int n = 1; n <= 21; n++) Servers.seed(FEED, "feed", item(n, "TEXT", "atlas-fb", ""));
        // This item's key is outside the team's filters, so the list must never show it.
        Servers.seed(FEED, "feed", item(22, "TEXT", "norte-fb", ""));
        TTCModuleActivity activity = Screens.menu();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        assertTrue(AppTesting.waitFor(() -> Screens.text(list, "Nota 21") != null));
        assertTrue(AppTesting.received(FEED, "/webapi/feed", "\"offset\":\"0\""));
        // The first request the stub recorded is the first page, and its query must carry both the
        // team's filters and a page size of 20.
        String query = Servers.received(FEED).get(0).get("query");
        assertTrue(query, query.contains("\"networkKeys\":\"atlas-fb,atlas-tw\"") && query.contains("\"limit\":\"20\""));
        // The date line joins the item's network name and its formatted day and time with a bar.
        assertEquals("Atlas | 14/03/2035 20:00", ((TextView) holder(list, "Nota 21").itemView.findViewById(R.id.dateTextView)).getText().toString());
        assertTrue(Screens.text(list, "Nota 22") == null);

        // Reaching the end asks for the items after the first 20; the last one joins the list.
        list.scrollBy(0, 100000);
        assertTrue(AppTesting.waitFor(() -> AppTesting.received(FEED, "/webapi/feed", "\"offset\":\"20\"")));
        // The count is of adapter rows, not items: the 21 items end up in 26 rows once the second
        // page joins.
        assertTrue(AppTesting.waitFor(() -> list.getAdapter().getItemCount() == 26));
        // Position 25 is the last row, where Nota 1, the first seeded item and the only one on the
        // second page, sits.
        list.scrollToPosition(25);
        assertTrue(AppTesting.waitFor(() -> holder(list, "Nota 1") != null));
    }

    @Test
    public void anItemOfAnUnknownKindShowsAndTheLastPageEndsTheRequests() {
        // Nota 1, the only item on the second page, is AUDIO; the rest are TEXT.
        for (int n = 1; n <= 21; n++) Servers.seed(FEED, "feed", item(n, n == 1 ? "AUDIO" : "TEXT", "atlas-fb", ""));
        TTCModuleActivity activity = Screens.menu();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(AppTesting.waitFor(() -> Screens.text(list, "Nota 21") != null));

        // The second page holds one item, of a kind with no holder of its own: it gets an empty row.
        list.scrollBy(0, 100000);
        assertTrue(AppTesting.waitFor(() -> list.getAdapter().getItemCount() == 26));
        list.scrollToPosition(25);
        assertTrue(AppTesting.waitFor(() -> holder(list, "Nota 1") != null));

        // That page was the last: coming back to the end asks for no third one.
        list.scrollToPosition(0);
        assertTrue(AppTesting.waitFor(() -> holder(list, "Nota 21") != null));
        list.scrollToPosition(25);
        assertTrue(AppTesting.waitFor(() -> holder(list, "Nota 1") != null));
        // Here waitFor is expected to give up: false after its 2000 limit means no request with
        // offset 40 was seen.
        assertFalse(AppTesting.waitFor(() -> AppTesting.received(FEED, "/webapi/feed", "\"offset\":\"40\""), 2000));
    }

    @Test
    public void anImageOpensItsDetailAndAVideoOfYoutubeGoesFullScreen() throws Exception {
        // No bumper ad before the detail.
        Screens.load(Screens.credential("home-bumper-frecuency", "0"));
        // The video's URL carries its ID as the v parameter, and the full-screen intent must later
        // carry that same ID.
        Servers.seed(FEED, "feed", item(1, "YOUTUBE", "atlas-fb", ", \"videoURL\": \"https://www.youtube.com/watch?v=gol123\""));
        // The image item has a link, which the share button offers, and an HTML body for its
        // detail.
        Servers.seed(FEED, "feed", item(2, "IMAGE", "atlas-fb", ", \"imageURL\": \"https://cdn.example/2.png\", \"link\": \"https://atlas.example/2\","
                + " \"bodyHTML\": \"<p>El club</p>\""));
        TTCModuleActivity activity = Screens.menu();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(AppTesting.waitFor(() -> holder(list, "Nota 1") != null && holder(list, "Nota 2") != null));

        // An image opens its detail, whose share button offers the item's link to the apps that take text.
        holder(list, "Nota 2").itemView.performClick();
        // The click only records the start, so the test builds the detail activity from the
        // recorded intent itself.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TTSNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        TTSNewsDetailActivity detailActivity = Robolectric.buildActivity(TTSNewsDetailActivity.class, detail).setup().get();
        assertEquals("Nota 2", ((TextView) detailActivity.findViewById(R.id.title)).getText().toString());
        assertEquals("Atlas | 14/03/2035 20:00", ((TextView) detailActivity.findViewById(R.id.dateTextView)).getText().toString());
        // Registers an app that takes plain-text sends, so the share action has a target to offer
        // in its chooser.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "messenger.example";
        messenger.activityInfo.name = "Share";
        shadowOf(detailActivity.getPackageManager()).addResolveInfoForIntent(send, messenger);
        detailActivity.findViewById(R.id.ch_news_detail_toolbar_share_button).performClick();
        Intent chooser = shadowOf(detailActivity).getNextStartedActivity();
        // The chooser wraps the send intent under EXTRA_INTENT, and that intent's text is the
        // item's link.
        assertEquals("https://atlas.example/2", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // A YouTube video plays in the feed; its full-screen button opens the full-screen player at the
        // same video, whose own full-screen button leaves it.
        Screens.text(holder(list, "Nota 1").itemView, "Pantalla completa").performClick();
        Intent fullScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeFullscreenActivity.class.getName(), fullScreen.getComponent().getClassName());
        // The ID is the v parameter of the item's video URL.
        assertEquals("gol123", fullScreen.getStringExtra("videoID"));
        YoutubeFullscreenActivity player = Robolectric.buildActivity(YoutubeFullscreenActivity.class, fullScreen).setup().get();
        // Runs the player's posted main-thread work, so its full-screen control is in the view
        // tree before the lookup.
        ShadowLooper.idleMainLooper();
        Screens.text(player.getWindow().getDecorView(), "Pantalla completa").performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void theFeedMadeAgainFollowsTheTvModeAndTheHeaderOnce() throws Exception {
        Servers.seed(FEED, "feed", item(1, "TEXT", "atlas-fb", ""));
        // Counts the registrations the two singletons hold, read from their fields by name, before
        // the view is made again.
        NewsGenericFragment news = Screens.fragment(Screens.menu(), NewsGenericFragment.class);
        int tv = Screens.held(TVManager.getInstance(), "listeners").size();
        int header = Screens.held(TTCHeaderObserver.getInstance(), "subscribers").size();

        // Making the view again must leave both counts unchanged; a second registration would show
        // as a larger size.
        Screens.remake(news);
        assertEquals(tv, Screens.held(TVManager.getInstance(), "listeners").size());
        assertEquals(header, Screens.held(TTCHeaderObserver.getInstance(), "subscribers").size());
    }

    @Test
    public void theTvTakesTheFirstVideoOnScreenPastAnAd() {
        // Top down: four texts, the ad row, the videos 5 and 6, then texts with ads among them.
        for (int n = 12; n >= 1; n--) {
            boolean video = n == 5 || n == 6;
            Servers.seed(FEED, "feed", item(n, video ? "VIDEO" : "TEXT", "atlas-fb",
                    video ? ", \"allowTVMode\": true, \"videoURL\": \"https://cdn.example/" + n + ".mp4\"" : ""));
        }
        TTCModuleActivity activity = Screens.menu();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Twelve items make 15 rows; the three extra rows are the ads.
        assertTrue(AppTesting.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15));

        // The list scrolled to the row after the ad, video 5.
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Puts position 5, video 5, at the top edge with no offset, so the ad row at 4 is scrolled
        // off.
        rows.scrollToPositionWithOffset(5, 0);
        assertTrue(AppTesting.waitFor(() -> rows.findFirstVisibleItemPosition() == 5));
        // The TV pick is the first video in the visible rows, Nota 5, not the later Nota 6.
        assertEquals("Nota 5", Screens.fragment(activity, NewsGenericFragment.class).getCurrentToTV().getTitle());
    }

    /**
     * Counts every recorded request to the feed path, whatever its query, so a reload shows as a
     * rise in the count.
     */
    private static long feedRequests() {
        return Servers.received(FEED).stream().filter(r -> r.get("path").equals("/webapi/feed")).count();
    }

    @Test
    public void anItemForSignedInUsersAsksForTheLoginAndTheFeedReloadsOnceSignedIn() {
        // authenticationOnly marks the video as one for signed-in users.
        Servers.seed(FEED, "feed", item(1, "YOUTUBE", "atlas-fb", ", \"videoURL\": \"https://www.youtube.com/watch?v=gol123\", \"authenticationOnly\": true"));
        TTCModuleActivity activity = Screens.menu();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(AppTesting.waitFor(() -> holder(list, "Nota 1") != null));

        // Not signed in, the video's cover opens the Login section, without the guest way out.
        View cover = ((ViewGroup) holder(list, "Nota 1").getThemeContentView().getMediaView()).getChildAt(1);
        assertTrue(AppTesting.waitFor(() -> cover.getVisibility() == View.VISIBLE));
        cover.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("Login", ((TTCSection) login.getSerializableExtra("section")).getClassName());
        // The default passed is true, so false here means the intent set ENABLE_GUEST to false
        // itself.
        assertFalse(login.getBooleanExtra("ENABLE_GUEST", true));

        // Signed in, the login screen closes: the provider refreshes the session, asks the users API
        // for the user and the feed loads again.
        AppTesting.logIn();
        // The count is taken after signing in but before the dismiss, so only loads that follow
        // the dismiss can pass the last check.
        long loads = feedRequests();
        LoginObservable.getInstance().onDismiss();
        assertTrue(AppTesting.waitFor(() -> AppTesting.received(AppTesting.USERS, "users/me", null)));
        assertTrue(AppTesting.received(AppTesting.USERS, "/token", null));
        assertTrue(AppTesting.waitFor(() -> feedRequests() > loads));
    }

    @Test
    public void theTeamsRadioPlaysFromTheFeedAndIsControlledFromItsNotification() throws Exception {
        String stream = "https://cdn.example/radio-atlas.mp3";
        // This team has a radio and no networksFilters, and it replaces the one set in setUp.
        TeamSession.getInstance().setTeam(new Gson().fromJson("{\"shortName\": \"ATL\", \"radio\": {\"title\": \"Radio Atlas\","
                + " \"subtitle\": \"En vivo\", \"streamLink\": \"" + stream + "\"}}", TTSTeamDTO.class), null);
        // The service is made when the feed first binds it, with the team's radio known.
        AppTesting.bindRadio();
        // Registers the stream with Robolectric's media player shadow as 60000 ms long and ready
        // 10 ms after preparing starts, so the service can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 10));
        TTCModuleActivity activity = Screens.menu();
        View radio = activity.findViewById(R.id.radioView);
        assertEquals(View.VISIBLE, radio.getVisibility());
        assertEquals("En vivo", Screens.text(radio, "En vivo").getText().toString());

        // The play button starts the stream in the radio service; once it plays, the feed turns the button
        // to its playing loop (frames 150 to 210).
        radio.findViewById(R.id.radioPlayerButton).performClick();
        // getService may return null until the service exists, so the wait checks for it before
        // asking isPlaying.
        assertTrue(AppTesting.waitFor(() -> RadioManager.getService() != null && RadioManager.getService().isPlaying()));
        RadioService service = RadioManager.getService();
        LottieAnimationView button = radio.findViewById(R.id.animationView);
        // A min frame of 150 marks the playing loop, and a frame at or below 210 shows the
        // animation runs inside it.
        assertTrue(AppTesting.waitFor(() -> button.getMinFrame() == 150));
        assertTrue(button.isAnimating() && button.getFrame() <= 210);

        // The service plays in the foreground under the radio's notification, which opens the app and
        // offers pause and stop.
        Notification playing = shadowOf(service).getLastForegroundNotification();
        assertEquals("Radio Atlas", playing.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("En vivo", playing.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(TTCMainActivity.class.getName(), shadowOf(playing.contentIntent).getSavedIntent().getComponent().getClassName());
        // While the stream plays, the notification's first action is pause.
        assertEquals(RadioService.ACTION_PAUSE, shadowOf(playing.actions[0].actionIntent).getSavedIntent().getAction());

        // The button pauses the stream; the notification then offers play, which the system hands the service.
        radio.findViewById(R.id.radioPlayerButton).performClick();
        assertTrue(AppTesting.waitFor(() -> PlayBackStatus.PAUSED.equals(service.getStatus())));
        // The latest foreground notification is read after the pause, and its first action now
        // plays.
        Notification paused = shadowOf(service).getLastForegroundNotification();
        Intent play = shadowOf(paused.actions[0].actionIntent).getSavedIntent();
        assertEquals(RadioService.ACTION_PLAY, play.getAction());
        // Robolectric does not deliver the pending intent, so the test hands the saved intent to
        // onStartCommand; the start IDs 1 and 2 only need to differ.
        service.onStartCommand(play, 0, 1);
        assertTrue(service.isPlaying());

        // Stop ends the stream and takes the notification away.
        service.onStartCommand(shadowOf(paused.actions[1].actionIntent).getSavedIntent(), 0, 2);
        assertEquals(PlayBackStatus.STOPPED, service.getStatus());
        assertTrue(shadowOf(service).isForegroundStopped() && shadowOf(service).getNotificationShouldRemoved());
    }
}
