package com.obrinex.consola.push.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;

import java.lang.ref.WeakReference;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.obrinex.consola.push.R;
import com.obrinex.consola.push.interfaces.PushRegistrationListener;
import com.obrinex.consola.push.service.RegistrationIntentService;

/**
 * Clase que realiza el registro del dispositivo a GCM y contiene otros servicios
 */
public final class TTPush {

    /**
     * Para realizar el registro en GCM es necesario contar con un contexto de la aplicación
     */
    private Context context;
    /**
     * Process-wide singleton; the application context of the first getInstance call is kept for
     * every later caller.
     */
    private static TTPush instance;
    private WeakReference<Activity> activity;
    private BroadcastReceiver broadcastReceiver;
    private PushRegistrationListener registrationListener;
    private static final String SYSTEM_TYPE = "1";
    private static final Integer PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Null until initialize runs, and registerReceiver unboxes it, so initialize must run before
     * onResume or onPause.
     */
    private Boolean isReceiverRegistered;

    private TTPush(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Once the instance exists, later calls only update the activity used for the Play Services
     * dialog.
     */
    public static TTPush getInstance(Context context) {
        if (instance == null) {
            instance = new TTPush(context);
        }
        instance.activity = context instanceof Activity ? new WeakReference<>((Activity) context) : null;
        return instance;
    }

    /**
     * Método que inicializa algunos datos necesarios para realizar las peticiones a los demas métodos
     * @param appID appID de la aplicación
     * @param useStagingServer Indica si se desea utilizar el servidor de desarrollo o el de producción
     */
    public void initialize(String appID, Boolean useStagingServer) {
        // Reset before the receiver is created so the registerReceiver call below registers this
        // new receiver.
        if (this.broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.broadcastReceiver);
        }
        isReceiverRegistered = false;
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("app_id", appID);
        editor.putString("system_type", SYSTEM_TYPE);
        // Base URL that RegistrationIntentService reads as "service_url"; the server choice holds
        // until initialize runs again.
        editor.putString("service_url", useStagingServer ? "https://staging.push-service.example/webapi/cellphone/"
                : "https://push-service.example/webapi/cellphone/");
        editor.apply();
        // Reports the stored values, not intent extras; RegistrationIntentService writes "token"
        // and "sentTokenToServer" before it broadcasts "registrationComplete". When token
        // retrieval fails only "sentTokenToServer" is rewritten, so false and the previous token,
        // or an empty one, are reported.
        this.broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Boolean sentTokenToServer = sharedPreferences.getBoolean("sentTokenToServer", false);
                String token = sharedPreferences.getString("token", "");
                registrationListener.onPushRegistration(sentTokenToServer, token);
            }
        };
        registerReceiver();
    }

    /**
     * Método para realizar el registro del dispositivo con el servidor de notificaciones push
     * @param registrationListener PushRegistrationListener que puede recibir el token y el estado del servicio
     * @param channels Canales asociados al token para el servidor de notificaciones
     */
    public void register(PushRegistrationListener registrationListener, String channels) {
        this.registrationListener = registrationListener;
        // Without Play Services nothing is stored, no service starts and the listener is not
        // called.
        if(checkPlayServices()) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // A null or empty channels value keeps whatever an earlier call stored rather than
            // clearing it.
            if (channels != null && channels.length() > 0) {
                editor.putString("channels", channels);
            }
            editor.apply();
            Intent intent = new Intent(this.context, RegistrationIntentService.class);
            // Registration continues in RegistrationIntentService; its result comes back through
            // the "registrationComplete" local broadcast.
            this.context.startService(intent);
        }
    }

    /**
     * Método al cual se debe de llamar cuando la aplicación se entra en primer plano
     */
    public void onResume() {
        registerReceiver();
    }

    /**
     * Método al cual se debe de llamar cuando la aplicación pasa en segundo plano
     */
    public void onPause() {
        // Pairs with onResume; a broadcast sent while paused is not delivered, but the stored
        // result is still read on the next one.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this.broadcastReceiver);
        isReceiverRegistered = false;
    }

    private void registerReceiver() {
        // Prevents a second registration of the same receiver when initialize and onResume both
        // run.
        if (!isReceiverRegistered) {
            LocalBroadcastManager.getInstance(this.context).registerReceiver(this.broadcastReceiver,
                    new IntentFilter("registrationComplete"));
            isReceiverRegistered = true;
        }
    }

    public String getNotificationTitle() {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getString("notification_title", "");
    }

    public void setNotificationTitle(String title) {
        // Null is stored as an empty string, the same value the getter returns when nothing was
        // set.
        String t = title == null ? "" : title;
        PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString("notification_title", t).apply();
    }

    /**
     * Falls back to a Play Services drawable when no icon has been set.
     */
    public Integer getNotificationImage() {
        return PreferenceManager.getDefaultSharedPreferences(this.context)
                .getInt("notification_image", R.drawable.common_full_open_on_phone);
    }

    public void setNotificationImage(Integer noticationImage) {
        // Null restores the same drawable the getter uses as its default.
        Integer notifImagen = noticationImage == null ? R.drawable.common_full_open_on_phone : noticationImage;
        PreferenceManager.getDefaultSharedPreferences(this.context)
                .edit()
                .putInt("notification_image", notifImagen)
                .apply();
    }

    public Integer getNotificationLightsColor() {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("notification_lights_color", Color.GREEN);
    }

    public void setNotificationLightsColor(Integer notificationLightsColor) {
        // Null restores green, the getter's default.
        Integer notifColor = notificationLightsColor == null ? Color.GREEN : notificationLightsColor;
        PreferenceManager.getDefaultSharedPreferences(this.context)
                .edit()
                .putInt("notification_lights_color", notifColor)
                .apply();
    }

    public Integer getNotificationLightsDuration() {
        // Light timing is in milliseconds: by default on for 1000, then off for 500 between
        // blinks.
        return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("notification_lights_duration", 1000);
    }

    public void setNotificationLightsDuration(Integer notificationLightDuration) {
        Integer duration = notificationLightDuration == null ? 1000 : notificationLightDuration;
        PreferenceManager.getDefaultSharedPreferences(this.context)
                .edit()
                .putInt("notification_lights_duration", duration)
                .apply();
    }

    public Integer getNotificationLightsPause() {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("notification_lights_pause", 500);
    }

    public void setNotificationLightsPause(Integer notificationLightPause) {
        Integer pause = notificationLightPause == null ? 500 : notificationLightPause;
        PreferenceManager.getDefaultSharedPreferences(this.context)
                .edit()
                .putInt("notification_lights_pause", pause)
                .apply();
    }

    /**
     * -1 means no custom sound; TTPushGcmListenerService then uses the system default notification
     * sound.
     */
    public Integer getNotificationSound() {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("notification_sound", -1);
    }

    public void setNotificationSound(Integer notificationSound) {
        Integer sound = notificationSound == null ? -1 : notificationSound;
        PreferenceManager.getDefaultSharedPreferences(this.context)
                .edit()
                .putInt("notification_sound", sound)
                .apply();
    }

    /**
     * The value is stored as a primitive boolean, so status must not be null.
     */
    public void setNotificationsEnabled(Boolean status) {
        PreferenceManager.getDefaultSharedPreferences(this.context).edit().putBoolean("notifications_enabled", status).apply();
    }

    public Boolean getNotificationsEnabled() {
        // Notifications are shown until they are explicitly disabled.
        return PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("notifications_enabled", true);
    }

    public Context getAppContext() {
        return this.context;
    }

    /**
     * Returns false whenever Play Services is unavailable; for a resolvable error the dialog is
     * shown on the activity last passed to getInstance, if any.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this.context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                Activity activity = this.activity == null ? null : this.activity.get();
                if (activity != null) {
                    apiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                            .show();
                }
            } else {
                Log.i("", "This device is not supported.");
            }
            return false;
        }
        return true;
    }
}
