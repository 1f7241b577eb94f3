/*
 * Singleton that keeps beacon integrations and initializes each of them with the same application
 * and extras.
 */
package com.obrinex.creator_integrations.manager;

import android.app.Application;

import com.obrinex.creator_integrations.TTCBeaconIntegration;

import java.util.Map;

public class TTCBeaconIntegrationManager extends TTCIntegrationManager<TTCBeaconIntegration> {

    private static TTCBeaconIntegrationManager ourInstance;

    public static TTCBeaconIntegrationManager getInstance() {
        // The instance is created on the first call and the same one is returned afterwards.
        if (ourInstance == null) {
            ourInstance = new TTCBeaconIntegrationManager();
        }
        return ourInstance;
    }

    /**
     * Inicia todas las integraciones
     *
     * @param application Contexto
     * @param extras      Extras
     */
    public void initialize(Application application, Map<String, String> extras) {
        // init runs in registration order; with no integrations registered nothing happens.
        for (TTCBeaconIntegration i : getIntegrations()) {
            i.init(application, extras);
        }
    }

}
