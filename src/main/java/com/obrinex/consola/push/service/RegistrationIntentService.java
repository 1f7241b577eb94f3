/*
 * Obtains a GCM token for the sender id kept in resources, then starts a background registration
 * of that token using the app id, system type, URL and channels from default shared preferences.
 * The result returns through onAddCellphone, which stores the token and status and broadcasts
 * "registrationComplete" locally. If getting the token throws, the broadcast goes out at once with
 * the status false and the stored token left unchanged.
 */
package com.obrinex.consola.push.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.obrinex.consola.push.R;
import com.obrinex.consola.push.asynctask.GcmRegistrationAsyncTask;
import com.obrinex.consola.push.interfaces.AddCellphoneListener;

/**
 * Servicio para generar y obtener el token de GCM
 */
public class RegistrationIntentService extends IntentService implements AddCellphoneListener {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        String senderId = getResources().getString(R.string.gcm_defaultSenderId);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            String token = instanceID.getToken(senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            // Clears any earlier success before the request starts, so the stored flag is true
            // only after onAddCellphone reports success.
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
            sendRegistrationToServer(token);
        } catch (Exception e) {
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
            Intent registrationComplete = new Intent("registrationComplete");
            LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
        }
    }

    private void sendRegistrationToServer(String token) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String app_id = sharedPreferences.getString("app_id", "");
        String system_type = sharedPreferences.getString("system_type", "");
        String url = sharedPreferences.getString("service_url", "");
        // Keys that TTPush never wrote read as empty strings; AddCellPhoneService leaves an empty
        // channels value out of the request.
        String channels = sharedPreferences.getString("channels", "");
        GcmRegistrationAsyncTask asyncTask = new GcmRegistrationAsyncTask(this, system_type, app_id, token, url, channels);
        asyncTask.execute();
    }

    @Override
    public void onAddCellphone(Boolean success, String token) {
        // Token and status are written in one edit before the broadcast, so receivers that read
        // preferences see both values together.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("token", token)
                .putBoolean("sentTokenToServer", success).apply();
        Intent registrationComplete = new Intent("registrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
