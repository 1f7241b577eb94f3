package com.obrinex.ttsprts.core.util;

/**
 * Process-wide state of the screens: whether back navigation is allowed. TTGenericFragment turns
 * it off while a loader shows.
 */
public class TTApp {

    private static final TTApp ourInstance = new TTApp();

    private boolean backEnabled = true;

    public static TTApp getInstance() {
        return ourInstance;
    }

    private TTApp() {
    }

    public boolean isBackEnabled() {
        return backEnabled;
    }

    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }
}
