/*
 * Singleton holder for login integrations; it extends the raw TTCIntegrationManager type, so its
 * list is not typed to TTCLoginIntegration.
 */
package com.obrinex.creator_integrations.manager;

/**
 * Class for managing only Login integrations
 */
public class TTCLoginIntegrationManager extends TTCIntegrationManager {
    private static TTCLoginIntegrationManager ourInstance;

    public static TTCLoginIntegrationManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new TTCLoginIntegrationManager();
        }
        return ourInstance;
    }
}
