package com.obrinex.consola.push.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.obrinex.consola.push.main.TTPush;

/**
 * Servicio para recibir las notificaciones por GCM
 */
public class TTPushGcmListenerService extends GcmListenerService {
    /**
     * Preference key holding the last notification id that was used.
     */
    private static final String NOTIFICATION_ID = "notification_id";
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Null when the payload has no "message" key; the notification is still posted.
        String message = data.getString("message");
        // When notifications are disabled the message is dropped, not queued.
        if (TTPush.getInstance(this).getNotificationsEnabled()) {
            sendNotification(message, data);
        }
    }

    /**
     * Método para mostrar la notificación.
     * Puede ser sobreescrito para cambiar el comportamiento
     * @param message Mensaje a mostrar en la notificación
     * @param data bundle de la notificación
     */
    protected void sendNotification(String message, Bundle data) {
        // Uses the context held by the TTPush singleton to find the app's launch activity.
        Context ctx = TTPush.getInstance(this).getAppContext();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // A "url" value from the payload is passed on to the launch activity as an extra of the
        // same name.
        if (intent != null && data.get("url") != null) {
            intent.putExtra("url", data.getString("url"));
        }
        Integer notificationId = getNotificationID();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message)
                        .setBigContentTitle(getNotificationTitle()))
                .setSmallIcon(getNotificationImage())
                .setContentTitle(getNotificationTitle())
                .setContentText(message)
                .setAutoCancel(true)
                .setLights(getNotificationLightColor(), getNotificationLightDuration(), getNotificationLightPause())
                .setSound(getNotificationSound())
                .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // A fresh id for every message, so earlier notifications are not replaced.
        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Método para obtener el titulo de la notificación
     */
    protected String getNotificationTitle() {
        return TTPush.getInstance(this).getNotificationTitle();
    }

    /**
     * Método para obtener el icono de la notificación
     */
    protected Integer getNotificationImage() {
        return TTPush.getInstance(this).getNotificationImage();
    }

    /**
     * Método para obtener el color de las luces de notificación
     */
    protected Integer getNotificationLightColor() {
        return TTPush.getInstance(this).getNotificationLightsColor();
    }

    /**
     * Método para obtener la duración de encendido de la luz de la notificación
     */
    protected Integer getNotificationLightDuration() {
        return TTPush.getInstance(this).getNotificationLightsDuration();
    }

    /**
     * Método para obtener el pause de la luz de la notificación (tiempo apagada entre parpadeos)
     */
    protected Integer getNotificationLightPause() {
        return TTPush.getInstance(this).getNotificationLightsPause();
    }

    /**
     * Método para obtener el sonido por default de la aplicación
     */
    protected Uri getNotificationSound() {
        Integer sound = TTPush.getInstance(this).getNotificationSound();
        return sound != -1 ? Uri.parse("android.resource://" + getPackageName() + "/" + String.valueOf(sound))
                : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    private Integer getNotificationID() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Starts from -1, so the first notification gets id 0, then 1, 2 and so on; after
        // Integer.MAX_VALUE the id wraps to negative values.
        Integer notID = sharedPreferences.getInt(NOTIFICATION_ID, -1) + 1;
        sharedPreferences.edit().putInt(NOTIFICATION_ID, notID).apply();
        return notID;
    }
}
