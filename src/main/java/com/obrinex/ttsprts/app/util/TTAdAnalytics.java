/*
 * Sends analytics events to a list of Google Analytics trackers held by one shared instance.
 * Callers register tracker IDs with addTracker. Each later sendImpression or sendAction call
 * builds one event and sends it to every registered tracker, so with none registered nothing is
 * sent.
 */
package com.obrinex.ttsprts.app.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class TTAdAnalytics {

    /**
     * Created on the first getInstance call; the context given then is kept and any later context
     * is ignored.
     */
    private static TTAdAnalytics instance;
    private List<Tracker> trackers;
    private Context context;

    private TTAdAnalytics(Context context) {
        this.context = context;

        this.trackers = new ArrayList<>();
    }

    public static TTAdAnalytics getInstance(Context context) {

        if (instance == null) {
            instance = new TTAdAnalytics(context);
        }
        return instance;
    }

    /**
     * Each call creates and appends a new tracker with advertising ID collection on, so adding the
     * same ID twice gives two trackers and each event is sent twice.
     */
    public void addTracker(String trackerId) {

        Tracker tracker = GoogleAnalytics.getInstance(context).newTracker(trackerId);
        tracker.enableAdvertisingIdCollection(true);
        trackers.add(tracker);

    }

    public void addTracker(List<String> trackerIds) {

        for (String trackerId: trackerIds ) {
            addTracker(trackerId);
        }
    }


    public void sendImpression(String network, String articleId, String url) {

        for (Tracker tracker: trackers) {

            // The action normalizes the network name, so " Pull to refresh " becomes
            // "PullToRefresh", while the label keeps the raw name, e.g. " Pull to refresh -42".
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(url)
                    .setAction(network.replace("Pull to refresh", "PullToRefresh").trim())
                    .setLabel(network + "-" + articleId )
                    .build());
        }
        Log.e("IMPRESSSION", network.replace("Pull to refresh", "PullToRefresh").trim() + "--" +  articleId  );
    }

    public void sendAction(String category, String action,  String label) {

        for (Tracker tracker: trackers) {

            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        }
    }
}
