package com.obrinex.ttadserver;

import static com.obrinex.ttadserver.AdTests.HOST;
import static com.obrinex.ttadserver.AdTests.creative;
import static com.obrinex.ttadserver.AdTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.util.AQUtility;
import com.obrinex.ttadserver.adapters.TTAdAdapter;
import com.obrinex.ttadserver.models.Creativity;
import com.obrinex.ttadserver.utils.CreativitiesDatabaseHelper;
import com.obrinex.ttadserver.utils.VolleyHelper;
import com.obrinex.ttadserver.views.TTAdBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TtAdServerTest {
    private AppCompatActivity activity;
    private TtAdServer server;

    /** The feed the ads go into: rows "item 0" to "item 4". */
    private static class Feed extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("item " + position);
        }

        @Override
        public int getItemCount() {
            return 5;
        }
    }

    @Before
    public void setUp() throws Exception {
        Servers.start();
        Servers.seed(HOST, "publishers", "{\"apiKey\":\"key-1\",\"wifi\":4,\"lte\":3,\"_3g\":2,\"others\":5}");
        reset(TtAdServer.class, "mInstance");
        reset(VolleyHelper.class, "instance");
        AQUtility.setCacheDir(null);
        activity = AdTests.activity();
        server = TtAdServer.getInstance(activity);
    }

    private static void reset(Class<?> type, String field) throws ReflectiveOperationException {
        Field instance = type.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private int field(String name) {
        try {
            Field field = TtAdServer.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getInt(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String config(String more) {
        return "{\"backgroundColor\":\"#FFFFFFFF\",\"aspectRatio\":\"4/1\",\"duration\":2" + more + "}";
    }

    @Test
    public void initReadsThePublisherLimitsAndAFeedShowsABannerOfItsSpaceAndPostsItsImpression() {
        Servers.seed(HOST, "creatives", creative("71", "t-1", "Banner", "Static", config(",\"imageName\":\"banner.png\""), "banner.png"));
        server.initAdServer("key-1", "no-cache", new int[]{71}, false);
        waitFor(() -> field("wifiLimit") == 4);
        assertEquals(3, field("LTELimit"));
        assertEquals(2, field("tresGLimit"));
        assertEquals(5, field("otherConectionsLimit"));

        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new TTAdAdapter(activity, new Feed(), 2, "71"));
        activity.setContentView(recycler);
        waitFor(() -> recycler.getChildCount() == 7);
        assertEquals("item 2", ((TextView) recycler.getChildAt(3)).getText().toString());
        TTAdBanner banner = recycler.getChildAt(2).findViewById(R.id.ttad_banner_view_recycler);
        waitFor(() -> banner.getAdImageView().getDrawable() != null);
        assertTrue(new File(activity.getFilesDir(), "t-1/images/banner.png").isFile());

        Map<String, String> asked = Servers.received(HOST).stream()
                .filter(r -> r.get("path").equals("/webapi/creativity/getContentsBySpace")).findFirst().get();
        assertTrue(asked.get("query"), asked.get("query").contains("\"spaceID\":\"71\"") && asked.get("query").contains("\"limit\":\"10\""));
        assertEquals("key-1", asked.get("header:apikey"));
        waitFor(() -> Servers.items(HOST, "prints").contains("\"creativeID\":\"t-1\""));
        assertTrue(Servers.items(HOST, "prints").contains("\"libraryVersion\":\"2.0.0\""));
    }

    @Test
    public void impressionsMadeOfflineArePostedWithTheNextOnlineOne() {
        server.initAdServer("key-1", "no-cache", new int[]{71}, false);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.notifyImpression(creativity("off-1"));
        ShadowLooper.idleMainLooper();
        assertEquals("[]", Servers.items(HOST, "prints"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        server.notifyImpression(creativity("on-1"));
        waitFor(() -> Servers.items(HOST, "prints").contains("off-1") && Servers.items(HOST, "prints").contains("on-1"));
        long posts = Servers.received(HOST).stream().filter(r -> r.get("path").endsWith("registerContentPrints")).count();
        assertEquals(1, posts);
    }

    private static Creativity creativity(String id) {
        Creativity creativity = new Creativity();
        creativity.setCreativityID(id);
        creativity.setCampaignID("camp-" + id);
        return creativity;
    }
}
