/*
 * Base state for controllers: a context, the TTCreatorManager to read from, and a connectivity
 * check. The constructor prefers the application manager created by TTCAppCreatorManager.setup and
 * falls back to the global TTCreatorManager instance when setup has not run.
 */
package com.obrinex.ttsprts.core.controller;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obrinex.ttsprts.core.manager.TTCAppCreatorManager;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;

public class TTGenericController {

    private Context context;

    private TTCreatorManager creatorManager;

    public TTGenericController(Context context) {
        // The global instance is assigned first so creatorManager is not left null when no
        // application manager exists yet.
        this.creatorManager = TTCreatorManager.getInstance();
        this.context = context;
        if (TTCAppCreatorManager.getInstance().getCurrentApplicationManager() != null) {
            this.creatorManager = TTCAppCreatorManager.getInstance().getCurrentApplicationManager();
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Checks the context passed in, not the stored one.
     */
    public Boolean isNetworkingOnline(Context context) {
        if (context == null) {
            // A null context is treated as online.
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // test for connection
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public TTCreatorManager getCreatorManager() {
        return creatorManager;
    }

    public void setCreatorManager(TTCreatorManager creatorManager) {
        this.creatorManager = creatorManager;
    }
}
