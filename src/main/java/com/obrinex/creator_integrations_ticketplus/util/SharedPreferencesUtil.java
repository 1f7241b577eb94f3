package com.obrinex.creator_integrations_ticketplus.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's own preferences file, so clearing it leaves the app's other preferences alone.
 * Numbers and objects are kept as text, so getPreferencesString reads every value but booleans.
 */
public class SharedPreferencesUtil {

    private static final String NAME = "com.obrinex.creator_integrations_ticketplus";
    private final SharedPreferences preferences;

    private SharedPreferencesUtil(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    public void setPreferences(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void setPreferences(String key, long value) {
        setPreferences(key, String.valueOf(value));
    }

    public void setPreferences(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public void setPreferences(String key, Object value) {
        setPreferences(key, value == null ? null : String.valueOf(value));
    }

    /**
     * An absent key reads as "".
     */
    public String getPreferencesString(String key) {
        return preferences.getString(key, "");
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }

    public void clearSharedPreferences() {
        preferences.edit().clear().commit();
    }
}
