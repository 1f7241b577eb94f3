/*
 * Puts the screen name, then each caller parameter, into a Bundle as strings, and logs it through
 * the Firebase Analytics instance for the given context; the short overload passes an empty map.
 */
package com.obrinex.ttsprts.core.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen views, sent to Firebase Analytics as "screen_view" events named by the section's
 * analytics tag, with the screen's own parameters.
 */
public class TTCAnalytics {

    public static void sendScreenView(String screenName, Context context) {
        sendScreenView(screenName, new HashMap<String, String>(), context);
    }

    public static void sendScreenView(String screenName, Map<String, String> parameters, Context context) {
        // With no context there is no Firebase instance to log to, so the view is silently
        // dropped.
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        if (parameters != null) {
            // Parameters are added after the screen name, so one keyed like SCREEN_NAME replaces
            // it; a null map adds nothing.
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                bundle.putString(parameter.getKey(), parameter.getValue());
            }
        }
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
}
