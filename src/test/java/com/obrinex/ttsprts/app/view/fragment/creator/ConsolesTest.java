/*
 * Robolectric tests for the creator consoles, run against two stub hosts: PUSH for push messages
 * and FEED for the news feed. The push console lists the seeded message. Its add button opens
 * AddPushActivity, which sends a message to the platforms of the app's own devices and shows the
 * server's answer as a toast. The news console lists feed posts and opens AddNewsActivity, where a
 * video picked from the gallery is uploaded as media before the post is published. The composer
 * and pickVideo helpers set up the media-row tests. The last tests cover the AddNews section
 * opened directly and an upload that finishes after its screen is destroyed.
 */
package com.obrinex.ttsprts.app.view.fragment.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.app.view.activity.creator.AddNewsActivity;
import com.obrinex.ttsprts.app.view.activity.push.AddPushActivity;
import com.obrinex.ttsprts.core.manager.TTCAppCreatorManager;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import java.util.Map;

import stubs.Servers;

/** The creator consoles: the pushes sent and a new one, and the news composer. */
@RunWith(RobolectricTestRunner.class)
public class ConsolesTest extends Screens {
    /**
     * These are stub host names, used as keys when seeding the stub servers and reading what they
     * received.
     */
    private static final String PUSH = "push.appmaker.example";
    private static final String FEED = "social.sportsfeed.example";

    @Test
    public void listsThePushesSentAndSendsANewOneToTheApplicationsDevices() {
        Servers.seed(PUSH, "apps", "{\"app_id\": \"push-1\"}");
        // Two devices belong to push-1, with system types 1 and 2. Device "c" belongs to another
        // app and must not add its platform.
        Servers.seed(PUSH, "devices", "[{\"udid\": \"a\", \"app_id\": \"push-1\", \"system_type\": \"1\"},"
                + " {\"udid\": \"b\", \"app_id\": \"push-1\", \"system_type\": \"2\"}, {\"udid\": \"c\", \"app_id\": \"other\", \"system_type\": \"1\"}]");
        // The seeded message's scope 2 must still be present in the stored messages after a new
        // one is sent.
        Servers.seed(PUSH, "messages", "{\"app_id\": \"push-1\", \"message\": \"Hoy juega el club\", \"date\": \"2035-03-14 18:00\", \"scope\": 2}");
        TTCSectionActivity console = Screens.open("PushManager");
        assertTrue(AppTesting.waitFor(() -> Screens.text(console.getWindow().getDecorView(), "Hoy juega el club") != null));

        console.findViewById(R.id.floatingAddButton).performClick();
        Intent compose = shadowOf(console).getNextStartedActivity();
        assertEquals(AddPushActivity.class.getName(), compose.getComponent().getClassName());
        AddPushActivity push = Screens.drawn(Robolectric.buildActivity(AddPushActivity.class, compose).setup().get());
        // An empty message is refused by the console, whose answer the screen shows.
        push.findViewById(R.id.sendButton).performClick();
        // String.valueOf turns a missing toast into "null" rather than throwing while the test
        // polls.
        assertTrue(AppTesting.waitFor(() -> "Missing message".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        ((EditText) push.findViewById(R.id.contentEditText)).setText("Gol del club");
        push.findViewById(R.id.sendButton).performClick();
        assertTrue(AppTesting.waitFor(() -> "Push enviada".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // The last request PUSH received is the send. Its form body encodes the comma as %2C and
        // spaces as %20, and platforms "1,2" come only from push-1's devices.
        Map<String, String> sent = Servers.received(PUSH).get(Servers.received(PUSH).size() - 1);
        assertEquals("app_id=push-1&platforms=1%2C2&message=Gol%20del%20club", sent.get("body"));
        // The app ID is also sent as the apikey header.
        assertEquals("push-1", sent.get("header:apikey"));
        // Servers.items gives the stored collection as JSON text, so these are substring checks on
        // the saved message.
        assertTrue(Servers.items(PUSH, "messages").contains("\"message\":\"Gol del club\",\"platforms\":\"1,2\""));
        assertTrue(Servers.items(PUSH, "messages").contains("\"scope\":2}"));
    }

    @Test
    public void listsTheApplicationsPostsAndPublishesANewsItemWithAVideo() throws Exception {
        // dateFormat describes how the item's date string is parsed.
        Servers.seed(FEED, "feed", "{\"feedID\": \"1\", \"mediaType\": \"TEXT\", \"title\": \"Nota del club\", \"network\": \"Atlas\","
                + " \"networkKey\": \"atlas-fb\", \"date\": \"2035-03-14T20:00:00\", \"dateFormat\": \"yyyy-MM-dd'T'HH:mm:ss\"}");
        // The creator manager is set up with the current app and the Application context before
        // the console opens.
        TTCAppCreatorManager.getInstance().setup(TTCreatorManager.getInstance().getApplication(), RuntimeEnvironment.getApplication());
        TTCSectionActivity console = Screens.open("NewsManager");
        assertTrue(AppTesting.waitFor(() -> Screens.text(console.getWindow().getDecorView(), "Nota del club") != null));
        console.findViewById(R.id.actionButton).performClick();
        Intent compose = shadowOf(console).getNextStartedActivity();
        assertEquals(AddNewsActivity.class.getName(), compose.getComponent().getClassName());

        // Publishing waits for a title.
        AddNewsActivity news = Screens.drawn(Robolectric.buildActivity(AddNewsActivity.class, compose).setup().get());
        assertTrue(!news.findViewById(R.id.publishButton).isEnabled());
        ((EditText) news.findViewById(R.id.titleEditText)).setText("Nuevo refuerzo");
        ((EditText) news.findViewById(R.id.contentEditText)).setText("Llega un delantero");

        // A video chosen from the gallery is uploaded to the feed's media first.
        File video = new File(news.getCacheDir(), "gol.mp4");
        // This writes a short file to the cache directory, and its file URI is later returned as
        // the gallery result.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        news.findViewById(R.id.addImageButton).performClick();
        Screens.drawn(news);
        ((View) Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Seleccionar video").getParent()).performClick();
        Intent gallery = shadowOf(news).getNextStartedActivityForResult().intent;
        assertEquals("video/*", gallery.getType());
        shadowOf(news).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The title is already typed, so publish only becomes enabled once the upload has
        // finished. The upload is then the last FEED request, with the name video.mp4 rather than
        // the file's own name.
        assertTrue(AppTesting.waitFor(() -> news.findViewById(R.id.publishButton).isEnabled()));
        Map<String, String> upload = Servers.received(FEED).get(Servers.received(FEED).size() - 1);
        assertEquals("/webapi/media/add", upload.get("path"));
        assertTrue(upload.get("body"), upload.get("body").contains("fileName=video.mp4&type=VIDEO"));

        news.findViewById(R.id.publishButton).performClick();
        assertTrue(AppTesting.waitFor(news::isFinishing));
        Map<String, String> added = Servers.received(FEED).get(Servers.received(FEED).size() - 1);
        assertEquals("/webapi/feed/add", added.get("path"));
        // networkID is sent empty, and images follows the typed title and text.
        assertTrue(added.get("body"), added.get("body").startsWith("networkID=&title=Nuevo%20refuerzo&body=Llega%20un%20delantero&images="));
        assertTrue(Servers.items(FEED, "feed").contains("\"title\":\"Nuevo refuerzo\",\"body\":\"Llega un delantero\""));
        // The published item is stored with mediaType VIDEO, taken from the uploaded media.
        assertTrue(Servers.items(FEED, "feed").contains("\"mediaType\":\"VIDEO\""));
    }

    /** The news console's composer, opened from its action button. */
    private static AddNewsActivity composer() {
        // The creator manager must be set up before the news console opens. The composer is built
        // from the intent that the action button recorded.
        TTCAppCreatorManager.getInstance().setup(TTCreatorManager.getInstance().getApplication(), RuntimeEnvironment.getApplication());
        TTCSectionActivity console = Screens.open("NewsManager");
        console.findViewById(R.id.actionButton).performClick();
        return Screens.drawn(Robolectric.buildActivity(AddNewsActivity.class, shadowOf(console).getNextStartedActivity()).setup().get());
    }

    /** Picks a video from the gallery through the composer's media chooser. */
    private static void pickVideo(AddNewsActivity add) throws Exception {
        // This writes a short file to the cache directory and returns its URI through the
        // chooser's "Seleccionar video" row as a RESULT_OK gallery result.
        File video = new File(add.getCacheDir(), "gol.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        add.findViewById(R.id.addImageButton).performClick();
        Screens.drawn(add);
        ((View) Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Seleccionar video").getParent()).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    }

    /**
     * After the first tap removes the only media, a second tap on the same close view must remove
     * nothing, leaving 0 items rather than failing.
     */
    @Test
    public void aQuickSecondTapOnAMediasCloseRemovesNothingMore() throws Exception {
        AddNewsActivity add = composer();
        pickVideo(add);
        // The test waits for the upload to finish so that the row is in its settled, not-loading
        // state.
        assertTrue(AppTesting.waitFor(() -> !add.isLoading()));
        RecyclerView media = Screens.drawn(add).findViewById(R.id.imagesRecycler);

        View close = media.getChildAt(0).findViewById(R.id.closeButton);
        close.performClick();
        close.performClick();
        assertEquals(0, media.getAdapter().getItemCount());
    }

    @Test
    public void aMediaStillUploadingInTheRowOfARemovedOneShowsItsSpinner() throws Exception {
        AddNewsActivity add = composer();
        pickVideo(add);
        assertTrue(AppTesting.waitFor(() -> !add.isLoading()));
        RecyclerView media = Screens.drawn(add).findViewById(R.id.imagesRecycler);
        View row = media.getChildAt(0);
        row.findViewById(R.id.closeButton).performClick();
        Screens.drawn(add);
        // Ending the animations lets the removed row's view go back to the RecyclerView's pool,
        // ready to be reused.
        media.getItemAnimator().endAnimations();

        // The second video's row is the first one's again; it is laid out before its upload answers.
        pickVideo(add);
        // A single measure and layout at the current size binds the new item without
        // Screens.drawn, so the second upload has not answered yet.
        media.measure(View.MeasureSpec.makeMeasureSpec(media.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(media.getHeight(), View.MeasureSpec.EXACTLY));
        media.layout(media.getLeft(), media.getTop(), media.getRight(), media.getBottom());
        // The same View object is reused for the new media. Its spinner must show, and must not
        // keep the removed row's finished state.
        assertSame(row, media.getChildAt(0));
        assertEquals(View.VISIBLE, row.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void theAddNewsSectionPublishesTheTypedTitleAndText() throws Exception {
        TTCAppCreatorManager.getInstance().setup(TTCreatorManager.getInstance().getApplication(), RuntimeEnvironment.getApplication());
        // The AddNews section is opened directly, and publish stays disabled until a title is
        // typed.
        Activity add = ScreenTesting.open(ScreenTesting.section("AddNews", null), null);
        View publish = add.findViewById(R.id.publishButton);
        assertFalse(publish.isEnabled());
        ((EditText) add.findViewById(R.id.titleEditText)).setText("Nuevo refuerzo");
        ((EditText) add.findViewById(R.id.contentEditText)).setText("Llega un delantero");
        assertTrue(publish.isEnabled());
        publish.performClick();
        // Here success shows the toast "NOTICIA PUBLICADA", and the last FEED request is the
        // feed/add post with the typed fields.
        assertTrue(AppTesting.waitFor(() -> "NOTICIA PUBLICADA".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        Map<String, String> added = Servers.received(FEED).get(Servers.received(FEED).size() - 1);
        assertEquals("/webapi/feed/add", added.get("path"));
        assertTrue(added.get("body"), added.get("body").contains("title=Nuevo%20refuerzo&body=Llega%20un%20delantero"));
    }

    @Test
    public void anImageUploadThatEndsAfterTheComposerClosedShowsNothing() {
        TTCAppCreatorManager.getInstance().setup(TTCreatorManager.getInstance().getApplication(), RuntimeEnvironment.getApplication());
        // The test builds the section intent itself and keeps the controller, so that it can
        // destroy the activity while the upload is still running.
        Intent intent = TTCFragmentFactory.getInstance().createIntentTab(ScreenTesting.section("AddNews", null), RuntimeEnvironment.getApplication());
        ActivityController<TTCSectionActivity> add = Robolectric.buildActivity(TTCSectionActivity.class, intent).setup();
        AddNewsFragment composer = (AddNewsFragment) ScreenTesting.shown(add.get());
        // This starts an image upload from base64 content with a file name and the media type
        // IMAGE.
        composer.addFeedMedia("aG9sYQ==", "hola.jpg", "IMAGE");
        add.pause().stop().destroy();
        // The upload still reaches the server after destroy. For the next 3000 no toast may
        // appear, because the screen it would report to is gone.
        assertTrue(AppTesting.waitFor(() -> AppTesting.received(FEED, "/webapi/media/add", null)));
        assertFalse(AppTesting.waitFor(() -> ShadowToast.shownToastCount() > 0, 3000));
    }
}
