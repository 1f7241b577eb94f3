/*
 * Robolectric tests for the sticker pack list, the content provider the messenger reads, the
 * light-background ES variant and the filter list. `setUp` starts the stub servers and resets app
 * state. It then loads the team-fans configuration and puts team `atlas` in the session, with both
 * tag fields set to "club". Finally it seeds a pack tagged "other". The tests check that requests
 * carry `tagsRelated` "club" and that the list holds one row. The `list` helper polls until the
 * adapter is attached and exactly the expected number of rows is laid out.
 */
package com.obrinex.ttsprts.app.view.fragment.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.BuildConfig;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.Constants;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.util.stickers.StickerContentProvider;
import com.obrinex.ttsprts.app.view.activity.instagram.InstagramFilterActivity;
import com.obrinex.ttsprts.app.view.activity.stickers.ESStickersActivity;
import com.obrinex.ttsprts.app.view.activity.stickers.StickersActivity;
import com.obrinex.ttsprts.core.CoreConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class StickersTest extends AppTesting {
    /**
     * Host of the sticker stub service; it is used both to seed data and to read back the requests
     * it received.
     */
    private static final String STICKERS = "api.sticker-service.example";

    @Override
    public void setUp() throws Exception {
        Servers.start();
        // The reset runs after the servers start and before the configuration loads, so the team
        // set next is the only session state.
        AppTesting.reset();
        CoreConfig.load(CoreConfig.resource("/team-fans.json"));
        // The "club" values in `stickersTags` and `instagramTags` are what later requests must
        // send as `tagsRelated`.
        TTSTeamDTO team = new Gson().fromJson("{\"teamID\": \"atlas\", \"name\": \"Club Atlas\", \"stickersTags\": \"club\", \"instagramTags\": \"club\"}", TTSTeamDTO.class);
        TeamSession.getInstance().setTeam(team, RuntimeEnvironment.getApplication());
        // Although this pack is seeded, the list still shows one row, titled otherwise, so a pack
        // tagged only "other" is not among the rows.
        Servers.seed(STICKERS, "stickerpacks", "{\"id\": \"other-club\", \"title\": \"Otro club\", \"mediaType\": \"IMAGE\", \"tags\": [\"other\"]}");
    }

    /**
     * The parameter type is `StickersActivity`, and the filter test passes an
     * `InstagramFilterActivity`, so that class is a subtype of it.
     */
    private static RecyclerView list(StickersActivity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(AppTesting.waitFor(() -> list.getAdapter() != null && list.getChildCount() == count));
        return list;
    }

    @Test
    public void aTappedPackIsSavedServedByTheProviderAndOfferedToTheMessenger() throws Exception {
        StickersActivity activity = Robolectric.buildActivity(StickersActivity.class).setup().get();
        RecyclerView list = list(activity, 1);
        assertEquals("Clásicos del club", ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        assertTrue(AppTesting.received(STICKERS, "stickerpack/list/available", "\"tagsRelated\":\"club\""));
        // The first recorded request must carry the configured `apikey` header.
        assertEquals("atlas-fanszone-key", Servers.received(STICKERS).get(0).get("header:apikey"));

        // The enable intent is started for result only after a delay, so the test polls with
        // `peek` first; `peek` leaves the intent queued and the following `get` removes it.
        list.getChildAt(0).findViewById(R.id.btn_action).performClick();
        assertTrue(AppTesting.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        Intent enable = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals("club-classics", enable.getStringExtra(StickersFragment.EXTRA_STICKER_PACK_ID));
        assertEquals(BuildConfig.CONTENT_PROVIDER_AUTHORITY, enable.getStringExtra(StickersFragment.EXTRA_STICKER_PACK_AUTHORITY));

        // The messenger reads the pack, its stickers and their files from the provider.
        Uri authority = StickerContentProvider.AUTHORITY_URI;
        // Try-with-resources closes each cursor; `moveToFirst` returning true proves at least one
        // pack row exists.
        try (Cursor packs = activity.getContentResolver().query(Uri.withAppendedPath(authority, "metadata"), null, null, null, null)) {
            assertTrue(packs.moveToFirst());
            assertEquals("Clásicos del club", packs.getString(packs.getColumnIndex(StickerContentProvider.STICKER_PACK_NAME)));
            assertEquals("club-classics.png", packs.getString(packs.getColumnIndex(StickerContentProvider.STICKER_PACK_ICON)));
        }
        try (Cursor stickers = activity.getContentResolver().query(Uri.withAppendedPath(authority, "stickers/club-classics"), null, null, null, null)) {
            // The pack has two stickers; the first row is "goal.webp".
            assertEquals(2, stickers.getCount());
            stickers.moveToFirst();
            assertEquals("goal.webp", stickers.getString(stickers.getColumnIndex(StickerContentProvider.STICKER_FILE_NAME)));
        }
        // Files are written under the root path plus the pack ID as a folder; a length above zero
        // means non-empty content was saved, for both a sticker and the tray icon.
        assertTrue(new File(Constants.getRootPath(activity) + "club-classics", "goal.webp").length() > 0);
        assertTrue(new File(Constants.getRootPath(activity) + "club-classics", "club-classics.png").length() > 0);
    }

    @Test
    public void esStickersListThePacksOnALightBackground() {
        StickersActivity activity = Robolectric.buildActivity(ESStickersActivity.class).setup().get();
        RecyclerView list = list(activity, 1);
        // `0xFFFFFFFF` is opaque white. The cast assumes the background is a `ColorDrawable` and
        // throws otherwise.
        assertEquals(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) list.getBackground()).getColor());
    }

    @Test
    public void aFilterOpensItsLinkInAChosenApp() {
        InstagramFilterActivity activity = Robolectric.buildActivity(InstagramFilterActivity.class).setup().get();
        assertEquals("EFECTOS", ((TextView) activity.findViewById(R.id.toolbar_title_textView)).getText().toString());
        RecyclerView list = list(activity, 1);
        assertTrue(AppTesting.received(STICKERS, "instagramfilter/list/available", "\"tagsRelated\":\"club\""));

        list.getChildAt(0).findViewById(R.id.btn_action).performClick();
        // The chooser wraps the VIEW intent in `EXTRA_INTENT`, so the filter's link is read from
        // that inner intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://photos.example/filters/stadium-face", view.getDataString());
    }
}
