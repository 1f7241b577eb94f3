/*
 * Keeps the Android context a controller was built with and checks through ConnectivityManager
 * whether the device has a connected network.
 */
package com.obrinex.creator_integrations_ticketplus.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class TTGenericController {

    private Context context;

    public TTGenericController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Uses the context passed in; a null context is reported as online.
     */
    public Boolean isNetworkingOnline(Context context) {
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network yields null and reads as offline, as does one that exists but is still
        // connecting.
        return netInfo != null && netInfo.isConnected();
    }
}
