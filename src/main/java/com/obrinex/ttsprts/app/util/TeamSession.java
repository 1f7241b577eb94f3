/*
 * Keeps the app's current team, chosen networks and a few UI flags in one process-wide instance,
 * backed by shared preferences. getTeam(Context) returns the in-memory team or restores it from
 * the "team" preferences file through the Gson helpers. setTeam stores the team, recolours the
 * theme, persists it and, when a user is logged in, sends the team's short name to the server.
 * Networks are held only in memory and are sent only when sendNetworks is called.
 */
package com.obrinex.ttsprts.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obrinex.ttsprts.app.controller.user.UserController;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.idp.User;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.UUID;

public class TeamSession {

    private static final TeamSession ourInstance = new TeamSession();

    public static TeamSession getInstance() {
        return ourInstance;
    }

    private TeamSession() {

    }

    /**
     * Returns only the in-memory team without reading preferences, so it is null until setTeam or
     * getTeam(Context) has filled it.
     */
    public TTSTeamDTO getTeam() {
        return team;
    }

    private TTSTeamDTO team;
    public int statusBarColor;
    private boolean needsReload;

    private String networks;

    /**
     * Generates a random UUID on first use and stores it under "deviceID", so later calls on the
     * same install return the same value.
     */
    public String deviceID (Context context) {
        SharedPreferences prefs = context.getSharedPreferences("deviceID", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceID", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("deviceID", id);
            editor.apply();
        }
        return  id;
    }

    public TTSTeamDTO getTeam(Context context) {
        if (team != null) {
            return team;
        }

        try {
            TTSTeamDTO team = getSavedObjectFromPreference(context, "team", "team", TTSTeamDTO.class);
            setTeam(team, context);
        } catch (Exception ex) {

        }
        // The local variable shadows the field; setTeam copies it into the field, and this return
        // reads the field. If the read or parse throws, the exception is dropped and the field
        // stays null.
        return team;
    }

    /**
     * A null team clears the field but skips saving and sending, so the stored copy stays. The
     * field is assigned first, so sendTeam's getTeam call returns it at once instead of reading
     * preferences again.
     */
    public void setTeam(TTSTeamDTO team, Context context) {
        this.team = team;
        if ( this.team != null && this.team.getColor() != null) {
            // The secondary colour is replaced only when an application is loaded, its type is
            // set, and that type differs from "TEAM".
            if (TTCreatorManager.getInstance().getApplication()!= null && TTCreatorManager.getInstance().getApplication().getApplicationType() != null && !TTCreatorManager.getInstance().getApplication().getApplicationType().equals("TEAM")) {
                TTColor.replace("secondaryColor", this.team.getColor());
            }
            setStatusBarColor(TTColor.getInstance().byHex("#111111"));

            try {
                saveObjectToSharedPreference(context, "team", "team", this.team);
            } catch (Exception ex) {

            }
            sendTeam(context);

        }
    }

    public int getStatusBarColor() {
        // Zero marks the colour as unset, so it is fetched lazily from TTColor.statusBar(); a
        // stored colour equal to zero would also be fetched again.
        if (statusBarColor == 0) {
            statusBarColor = TTColor.statusBar();
        }
        return statusBarColor;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public static void saveObjectToSharedPreference(Context context, String preferenceFileName, String serializedObjectKey, Object object) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        final Gson gson = new Gson();
        // Serializes with a new Gson instance; apply writes in the background, so the value can be
        // read from memory at once but may not be on disk yet.
        String serializedObject = gson.toJson(object);
        sharedPreferencesEditor.putString(serializedObjectKey, serializedObject);
        sharedPreferencesEditor.apply();
    }


    public static <GenericClass> GenericClass getSavedObjectFromPreference(Context context, String preferenceFileName, String preferenceKey, Class<GenericClass> classType) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        // Returns null when the key is absent; otherwise the stored JSON is parsed into the given
        // class.
        if (sharedPreferences.contains(preferenceKey)) {
            final Gson gson = new Gson();
            return gson.fromJson(sharedPreferences.getString(preferenceKey, ""), classType);
        }
        return null;
    }


    public void sendTeam(Context context) {
        TTSTeamDTO team = getTeam(context);
        // Sends only when a user is logged in and the team has a short name; the result of
        // changeTeam is ignored.
        if (TTCreatorManager.getInstance().getLoginProvider() != null && TTCreatorManager.getInstance().getLoginProvider().isLogged() && team != null && team.getShortName() != null) {
            UserController userController = new UserController(context);
            userController.changeTeam(team.getShortName(), new TTResultListener<User>() {
                @Override
                public void success(User value) {

                }

                @Override
                public void error(TTError error) {

                }
            });
        }
    }


    public void sendNetworks(Context context, TTResultListener<User> listener) {

        // When not logged in, or with no networks set, nothing is sent and the listener is never
        // called. Errors are passed to the listener.
        if (TTCreatorManager.getInstance().getLoginProvider() != null && TTCreatorManager.getInstance().getLoginProvider().isLogged() && networks != null) {
            UserController userController = new UserController(context);
            userController.saveNetworks(networks, new TTResultListener<User>() {
                @Override
                public void success(User value) {
                    if (listener != null) {
                        listener.success(value);
                    }
                }

                @Override
                public void error(TTError error) {
                    if (listener != null) {
                        listener.error(error);
                    }
                }
            });
        }
    }

    public String getNetworks() {
        return networks;
    }

    public void setNetworks(String networks) {
        this.networks = networks;
    }

    public void setNeedsReload(boolean needsReload) {
        this.needsReload = needsReload;
    }

    public boolean getNeedsReload() {
        return needsReload;
    }
}
