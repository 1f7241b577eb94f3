/*
 * Keeps one login session in a private SharedPreferences file, serialized with Gson under a single
 * key, and defines the login operations a concrete provider can override. The constructor loads
 * any saved session, so getLoginSession reflects stored state right away; setLoginSession updates
 * the in-memory copy and persists it. The base login actions do nothing and never call their
 * listener, while isValid, isLogged and isGuest return fixed values.
 */
package com.obrinex.creator_integrations_login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Map;

public class TTCLoginProvider {

    private static final String LOGIN_SESSION = "loginSession";

    private SharedPreferences preferences;
    private TTCLoginSession loginSession;

    public TTCLoginProvider(Context c) {
        // All instances use the MYPref file, so a session saved by one provider is loaded by any
        // provider built later from a Context of the same app.
        this.preferences = c.getSharedPreferences("MYPref", Context.MODE_PRIVATE);
        loadLoginSession();
    }

    public void setLoginSession(TTCLoginSession loginSession) {
        this.loginSession = loginSession;
        saveLoginSession(loginSession);
    }

    private void saveLoginSession(TTCLoginSession loginSession) {
        SharedPreferences.Editor editor = this.preferences.edit();

        Gson gson = new Gson();

        String json = gson.toJson(loginSession);

        editor.putString(LOGIN_SESSION, json);
        // apply writes to disk asynchronously, while the field set in setLoginSession is visible
        // at once.
        editor.apply();
    }

    private void loadLoginSession() {
        Gson gson = new Gson();

        String json = this.preferences.getString(LOGIN_SESSION, null);

        // If nothing was saved, loginSession stays null and getLoginSession returns null.
        if (json != null) {
            this.loginSession = gson.fromJson(json, TTCLoginSession.class);
        }

    }

    public TTCLoginSession getLoginSession() {
        return this.loginSession;
    }

    public SharedPreferences getPreferences() {
        return this.preferences;
    }

    /**
     * The base provider always reports a valid session; TTCOAuth2LoginProvider overrides this with
     * an expiry check.
     */
    public boolean isValid() {
        return true;
    }

    public void guestLogin(Activity context, TTLoginResultListener listener, Map<String, String> extras) {

    }

    public void emailLogin(Activity context, TTLoginResultListener listener, Map<String, String> extras) {

    }

    public void googleLogin(Activity context, TTLoginResultListener listener, Map<String, String> extras) {

    }

    public void twitterLogin(Activity context, TTLoginResultListener listener, Map<String, String> extras) {

    }

    public void facebookLogin(Activity context, TTLoginResultListener listener, Map<String, String> extras) {

    }

    public void signup(Activity context, TTLoginResultListener listener, Map<String, String> extras) {

    }

    public void refresh(Activity context, TTLoginResultListener listener, Map<String, String> extras) {

    }

    public void me(Activity context, TTResultMapListener listener, boolean reverse) {

    }

    public void forgotPassword(Activity context, TTLoginResultListener listener, Map<String, String> extras) {

    }

    public void logout(Activity context, TTLoginResultListener listener, Map<String, String> extras) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public boolean isLogged() {
        return false;
    }

    public void setLogged(boolean logged) {

    }

    public boolean isGuest() {
        return false;
    }

    public void setGuest(boolean guest) {

    }
}
