package com.obrinex.ttadserver;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.adserver.TTAdServerManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubs.Servers;

/** What the ad client tests share: an activity to show ads in, a feed for them, a wait, and creatives for the ad server. */
public final class AdTests {
    public static final String HOST = "adserver.example";

    private AdTests() {
    }

    /** The feed the ads go into: rows "item 0" to "item 4". */
    public static class Feed extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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

    public static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    /** The servers started and an activity for the ads of a client initialized with the publisher's key. */
    public static AppCompatActivity initialized() {
        Servers.start();
        AppCompatActivity activity = activity();
        TTAdServerManager.getInstance().initialize("key-1", activity);
        TTAdServerManager.getInstance().setImpressionListener(new TTAdServerManager.TTAdServerImpressionListener() {
            @Override
            public void adImpression(String creativityType, String creativityID) {
            }

            @Override
            public void adTracked(String creativityType, String creativityID) {
            }
        });
        return activity;
    }

    /**
     * Idles the main looper until the condition holds, for at most about 60 s of real time (the
     * looper's clock stands still), giving the background threads time between the tries.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 6000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /**
     * A creative of the ad server for a space; its zip holds config.json with the given config and
     * the named data files in images/ (or videos/ for a .mp4).
     */
    public static String creative(String space, String id, String type, String contentType, String config, String... files) {
        StringBuilder images = new StringBuilder(), videos = new StringBuilder();
        for (String file : files) {
            StringBuilder list = file.endsWith(".mp4") ? videos : images;
            list.append(list.length() == 0 ? "" : ",").append('"').append(file).append('"');
        }
        return "{\"spaceID\":\"" + space + "\",\"creativityID\":\"" + id + "\",\"campaignID\":\"camp-" + id + "\","
                + "\"creativityType\":\"" + type + "\",\"contentType\":\"" + contentType + "\",\"aspectRatio\":\"4/1\","
                + "\"contentURL\":\"https://" + HOST + "/content/" + id + ".zip\",\"callToActionURL\":\"https://cdn.example/" + id + "\","
                + "\"config\":" + config + ",\"images\":[" + images + "],\"videos\":[" + videos + "]}";
    }
}
