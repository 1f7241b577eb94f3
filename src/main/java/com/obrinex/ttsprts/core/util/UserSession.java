package com.obrinex.ttsprts.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obrinex.ttsprts.core.model.creator.UserInfoDTO;

/**
 * The creator-console user signed in on this device, kept as JSON in the preferences so it
 * survives restarts until deleteUser.
 */
public class UserSession {

    private static final String PREFERENCES = "user-session";
    private static final String USER = "user";

    private static final UserSession ourInstance = new UserSession();

    public static UserSession getInstance() {
        return ourInstance;
    }

    private UserSession() {
    }

    public void setUser(UserInfoDTO user, Context context) {
        preferences(context).edit().putString(USER, new Gson().toJson(user)).apply();
    }

    /**
     * Null when no user is signed in.
     */
    public UserInfoDTO getUser(Context context) {
        String json = preferences(context).getString(USER, null);
        return json != null ? new Gson().fromJson(json, UserInfoDTO.class) : null;
    }

    public static void deleteUser(Context context) {
        preferences(context).edit().remove(USER).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
