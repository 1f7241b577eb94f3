/*
 * Maps each stored auth value to the string key it is saved under in shared preferences;
 * LibAuthUtil reads and writes every entry through getKeyPreference.
 */
package com.obrinex.creator_integrations_ticketplus.util.enums;

public enum BundlePreferences {
    TOKEN_TYPE("token.type"),
    EXPIRES_IN("expires_in"),
    CREATE_AT("create_at"),
    ACCESS_TOKEN("access.token"),
    REFRESH_TOKEN("refresh.token"),
    LAST_TIME_REFRESHED("last.time.refresh"),
    LOGGED_IN("loged.in");

    private String keyPreference;

    BundlePreferences(String keyPreference) {
        this.keyPreference = keyPreference;
    }

    public String getKeyPreference() {
        return keyPreference;
    }
}
