/*
 * Process-wide, eagerly created singleton holding one flag that says whether back navigation is
 * allowed; TTGenericFragment turns it off while its loader shows and back on when it hides.
 */
package com.obrinex.creator_integrations_ticketplus.util;

public class TTApp {

    private Boolean backEnabled = true;

    private static TTApp ourInstance = new TTApp();

    public static TTApp getInstance() {
        return ourInstance;
    }

    private TTApp() {

    }

    public Boolean isBackEnabled() {
        return backEnabled;
    }

    public void setBackEnabled(Boolean backEnabled) {
        this.backEnabled = backEnabled;
    }

}
