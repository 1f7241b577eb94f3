/*
 * Keeps the TTCreatorManager for the application currently loaded and starts the ad server from
 * it. Until setup runs, getCurrentApplicationManager returns null, which TTGenericController
 * treats as the cue to fall back to the global TTCreatorManager.
 */
package com.obrinex.ttsprts.core.manager;

import android.content.Context;

import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.ttsprts.core.manager.model.TTCApplication;

public class TTCAppCreatorManager {

    private static final TTCAppCreatorManager ourInstance = new TTCAppCreatorManager();

    public static TTCAppCreatorManager getInstance() {
        return ourInstance;
    }

    private TTCreatorManager currentApplicationManager;

    private TTCAppCreatorManager() {

    }

    public TTCreatorManager getCurrentApplicationManager() {
        return currentApplicationManager;
    }

    public void setup(TTCApplication application, Context context) {
        // Each setup replaces the previous manager; the new one must exist before the next line
        // reads the ad server key from its credentials.
        this.currentApplicationManager = new TTCreatorManager(application, context);
        TTAdServerManager.getInstance().initialize(this.currentApplicationManager.getCredential("ttadserver-key"), context);
    }
}
