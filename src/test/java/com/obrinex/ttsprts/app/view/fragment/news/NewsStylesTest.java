/*
 * Checks how the menu's news section renders each item kind under each view style, and how the
 * legacy news list loads and behaves when its view is made again. Each test rewrites the app's
 * configuration through Screens.load, sets the team in the shared TeamSession and seeds the stub
 * feed. It then starts the module activity and inspects the RecyclerView's holders. The class does
 * not extend Screens and starts the stub servers once for all its tests.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.Screens;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeImageViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemePollViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeTextViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeVideoViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeWebviewViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.NewsThemeYoutubeViewHolder;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.BuptulaViewHolderContentView;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.CiroViewHolderContentView;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.CooperViewHolderContentView;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.CubaViewHolderContentView;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.DrakoViewHolderContentView;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.ESCorbatViewHolderContentView;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.KugaViewHolderContentView;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.component.TTCHeaderObserver;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class NewsStylesTest {
    private static final String FEED = "social.sportsfeed.example";

    @BeforeClass
    public static void servers() {
        // Started once for the whole class; each test then seeds what it needs.
        Servers.start();
    }

    private static NewsThemeViewHolder holder(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Rows whose holder has no item bound are skipped before the title is read.
            if (holder instanceof NewsThemeViewHolder && ((NewsThemeViewHolder) holder).getNews() != null
                    && title.equals(((NewsThemeViewHolder) holder).getNews().getTitle())) {
                return (NewsThemeViewHolder) holder;
            }
        }
        return null;
    }

    /** The row of the item, scrolled to once the feed has come. */
    private static NewsThemeViewHolder find(RecyclerView list, String title) {
        // Waits with a limit of 10000 for the first rows. Its result is not checked, so an empty
        // feed falls through to a null return.
        AppTesting.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);
        // Scrolls one position at a time and stops as soon as the row is attached, so a row far
        // down is still reached. The 100 ms idle lets each scroll lay out before the next check.
        for (int i = 0; i < list.getAdapter().getItemCount() && holder(list, title) == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return holder(list, title);
    }

    @Test
    public void everyStyleShowsEachKindOfItemInItsOwnContentView() throws Exception {
        // Each kind maps to the holder class it must get, and LinkedHashMap keeps the listed order
        // for the loops.
        Map<String, Class<?>> kinds = new LinkedHashMap<>();
        kinds.put("TEXT", NewsThemeTextViewHolder.class);
        kinds.put("IMAGE", NewsThemeImageViewHolder.class);
        kinds.put("VIDEO", NewsThemeVideoViewHolder.class);
        kinds.put("YOUTUBE", NewsThemeYoutubeViewHolder.class);
        kinds.put("POLL", NewsThemePollViewHolder.class);
        kinds.put("WEBVIEW", NewsThemeWebviewViewHolder.class);
        Map<String, Class<?>> styles = new LinkedHashMap<>();
        // Generic has no content view class, and the loop below reads that null as the generic
        // style.
        styles.put("Generic", null);
        styles.put("Buptula", BuptulaViewHolderContentView.class);
        styles.put("Ciro", CiroViewHolderContentView.class);
        styles.put("Cooper", CooperViewHolderContentView.class);
        styles.put("Cuba", CubaViewHolderContentView.class);
        styles.put("Drako", DrakoViewHolderContentView.class);
        styles.put("ESCorbat", ESCorbatViewHolderContentView.class);
        styles.put("Kuga", KugaViewHolderContentView.class);
        for (Map.Entry<String, Class<?>> style : styles.entrySet()) {
            // The generic base has no content view, which every holder but the text one needs.
            boolean generic = style.getValue() == null;
            // The menu's news page in this style, over the feed of the team's network.
            Screens.load(app -> {
                // Edits the first section of the menu's first module in place.
                JsonObject news = app.getAsJsonObject("version").getAsJsonObject("menu").getAsJsonArray("modules")
                        .get(0).getAsJsonObject().getAsJsonArray("sections").get(0).getAsJsonObject();
                // The generic style uses the News section class and every named style uses
                // LiveNews, with the style's name as viewStyle.
                news.addProperty("className", generic ? "News" : "LiveNews");
                news.addProperty("viewStyle", style.getKey());
            });
            TeamSession.getInstance().setTeam(AppTesting.team("{\"shortName\": \"ATL\", \"networksFilters\": \"atlas-fb\"}"), null);
            for (String kind : kinds.keySet()) {
                // Seeds only TEXT for the generic style, matching the skip in the checks below.
                if (generic && !kind.equals("TEXT")) continue;
                // Each item carries image, video and link fields whatever its kind. Its title,
                // Nota plus the kind, is how its row is found later.
                Servers.seed(FEED, "feed", "{\"mediaType\": \"" + kind + "\", \"title\": \"Nota " + kind + "\", \"networkKey\": \"atlas-fb\","
                        + " \"network\": \"Atlas\", \"imageURL\": \"https://cdn.example/1.png\", \"videoURL\": \"https://www.youtube.com/watch?v=gol1\","
                        + " \"link\": \"https://atlas.example/1\", \"aspectRatio\": \"16:9\", \"date\": \"2035-03-14T20:00:00\", \"dateFormat\": \"yyyy-MM-dd'T'HH:mm:ss\"}");
            }
            TTCModuleActivity activity = Screens.menu();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            for (Map.Entry<String, Class<?>> kind : kinds.entrySet()) {
                String title = "Nota " + kind.getKey();
                if (generic && !kind.getKey().equals("TEXT")) continue;
                NewsThemeViewHolder holder = find(list, title);
                assertNotNull(style.getKey() + " " + title, holder);
                // Checks the holder class for each kind, with the style name as the failure
                // message.
                assertEquals(style.getKey(), kind.getValue(), holder.getClass());
                if (generic) {
                    // The generic holder's content view has no children.
                    assertEquals(0, holder.getContentView().getChildCount());
                } else {
                    assertEquals(style.getKey(), style.getValue(), holder.getThemeContentView().getClass());
                    // The title must appear inside the style's content view, not just somewhere in
                    // the row.
                    assertNotNull(style.getKey() + " " + title, Screens.text(holder.getThemeContentView(), title));
                }
            }
            // Finishes the activity before the next style loads its own configuration.
            activity.finish();
        }
    }

    @Test
    public void theLegacyNewsListShowsTheFeedsFirstPage() throws Exception {
        legacyNewsList();
        // Four text items that differ in title and day.
        for (int n = 1; n <= 4; n++) {
            Servers.seed(FEED, "feed", "{\"mediaType\": \"TEXT\", \"title\": \"Nota " + n + "\", \"networkKey\": \"atlas-fb\","
                    + " \"date\": \"2035-03-1" + n + "T20:00:00\", \"dateFormat\": \"yyyy-MM-dd'T'HH:mm:ss\"}");
        }
        // The list shows the ad wrapper, which must hear of the first page itself: a device lays the list out
        // again only then.
        RecyclerView list = Screens.start(TTCModuleActivity.class, null).findViewById(R.id.recyclerView);
        // A one-element array lets the anonymous observer set the flag from inside.
        boolean[] told = {false};
        // Registered on the list's own adapter, the outer wrapper, so only a change that adapter
        // announces itself sets the flag.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // onChanged must have fired, and the last item must show.
        assertTrue(AppTesting.waitFor(() -> told[0] && Screens.text(list, "Nota 4") != null));
    }

    @Test
    public void theLegacyNewsListShowsItsItemsAgainWhenItsViewIsMadeAgain() throws Exception {
        legacyNewsList();
        // One item with no date fields.
        Servers.seed(FEED, "feed", "{\"mediaType\": \"TEXT\", \"title\": \"Nota 1\", \"networkKey\": \"atlas-fb\"}");
        TTCModuleActivity activity = Screens.start(TTCModuleActivity.class, null);
        assertTrue(AppTesting.waitFor(() -> Screens.text(activity.findViewById(R.id.recyclerView), "Nota 1") != null));

        // As on a return from the back stack, the list's view is made again.
        Screens.remake(Screens.fragment(activity, NewsFragment.class));
        // Allows up to 5000 for the item to show again in the new view.
        assertTrue(AppTesting.waitFor(() -> Screens.text(activity.findViewById(R.id.recyclerView), "Nota 1") != null, 5000));
    }

    @Test
    public void theLegacyNewsListMadeAgainFollowsTheHeaderOnce() throws Exception {
        legacyNewsList();
        TTCModuleActivity activity = Screens.start(TTCModuleActivity.class, null);
        // Counts the header observer's subscribers before the view is made again; the count must
        // not change after it.
        int following = Screens.held(TTCHeaderObserver.getInstance(), "subscribers").size();

        Screens.remake(Screens.fragment(activity, NewsFragment.class));
        assertEquals(following, Screens.held(TTCHeaderObserver.getInstance(), "subscribers").size());
    }

    /** The menu's first section as the legacy news list, for a team that follows the club's network. */
    private static void legacyNewsList() throws Exception {
        Screens.load(app -> {
            JsonObject news = app.getAsJsonObject("version").getAsJsonObject("menu").getAsJsonArray("modules").get(0).getAsJsonObject()
                    .getAsJsonArray("sections").get(0).getAsJsonObject();
            news.addProperty("className", "News");
            // Drops viewStyle so the legacy list has no style to apply.
            news.remove("viewStyle");
        });
        TeamSession.getInstance().setTeam(AppTesting.team("{\"shortName\": \"ATL\", \"networksFilters\": \"atlas-fb\"}"), null);
    }
}
