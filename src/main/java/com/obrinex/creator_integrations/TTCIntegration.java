package com.obrinex.creator_integrations;

import android.app.Application;

import java.util.Map;

/**
 * Main Integration class
 * Each Integration should extend this class
 */
public abstract class TTCIntegration {

    /**
     * The beacon manager passes the same Application and extras to every integration.
     */
    public abstract void init(Application application, Map<String, String> extras);
}
