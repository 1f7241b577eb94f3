// Stand-in for Google Analytics' Tracker (play-services-analytics-impl is not served). It keeps every hit
// it is sent, with its tracking id ("&tid") and, when advertising-id collection is on, "&ate" = "1"
// added, in the list `hits`; nothing is uploaded (analytics is a service that is not rebuilt).
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        if (advertisingIdCollection) hit.put("&ate", "1");
        hits.add(hit);
    }
}
