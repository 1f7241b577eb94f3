// Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics-impl is not served). Analytics
// is a service that is not rebuilt: one instance per process makes trackers, which keep the hits they
// are sent and upload nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
