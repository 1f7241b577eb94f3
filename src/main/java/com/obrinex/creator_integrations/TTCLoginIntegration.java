/*
 * Login integration whose init ignores its arguments, so instances need no setup before use.
 */
package com.obrinex.creator_integrations;

import android.app.Application;

import java.util.Map;

/**
 * Class used by login integrations
 */
public class TTCLoginIntegration extends TTCIntegration {
    @Override
    public void init(Application application, Map<String, String> extras) {

    }
}
