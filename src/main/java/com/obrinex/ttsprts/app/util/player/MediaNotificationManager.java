/*
 * Builds and shows the radio service's media notification, whose play or pause and stop buttons
 * send actions back to RadioService. Title and subtitle are taken from the team's radio when the
 * manager is created. startNotify rebuilds the whole notification for a given playback status and
 * moves the service into the foreground, and cancelNotify takes it out again.
 */
package com.obrinex.ttsprts.app.util.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSRadioDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.view.activity.TTCMainActivity;

public class MediaNotificationManager {
    private NotificationManagerCompat notificationManager;
    private RadioService service;
    /**
     * One fixed ID, so each startNotify replaces the same notification and startForeground reuses
     * it.
     */
    private static final int NOTIFICATION_ID = 555;
    private Resources resources;
    private String radioSubtitle;
    private String radioTitle;

    private final String PRIMARY_CHANNEL = "PRIMARY_CHANNEL_ID";
    private final String PRIMARY_CHANNEL_NAME = "PRIMARY";

    public MediaNotificationManager(RadioService service) {
        this.service = service;
        resources = service.getResources();
        radioSubtitle = "";
        radioTitle = "";
        // Reads only the in-memory team, so title and subtitle stay empty strings unless the team
        // was loaded before this manager was created; later team changes are not picked up.
        if (TeamSession.getInstance().getTeam() != null) {
            TTSRadioDTO radio = TeamSession.getInstance().getTeam().getRadio();
            if (radio != null) {
                radioTitle = radio.getTitle();
                radioSubtitle = radio.getSubtitle();
            }
        }


        notificationManager = NotificationManagerCompat.from(service);
    }

    public void startNotify(String playbackStatus) {
        // Defaults to a pause button sending ACTION_PAUSE; every status other than PAUSED keeps
        // this, including LOADING and STOPPED.
        int icon = R.drawable.ic_pause_white;

        Bitmap largeIcon = BitmapFactory.decodeResource(resources,
                R.mipmap.ic_launcher);

        Intent playIntent = new Intent(service,
                RadioService.class);
        playIntent.setAction(RadioService.ACTION_PAUSE);
        PendingIntent pendingPlayIntent = PendingIntent.getService(service, 1,
                playIntent, 0);

        if (playbackStatus.equals(PlayBackStatus.PAUSED)) {
            icon = R.drawable.ic_play_white;
            playIntent.setAction(RadioService.ACTION_PLAY);
            // Request code 2 instead of 1 keeps the play and pause pending intents apart.
            pendingPlayIntent = PendingIntent.getService(service, 2,
                    playIntent, 0);
        }

        Intent stopIntent = new Intent(service,
                RadioService.class);
        stopIntent.setAction(RadioService.ACTION_STOP);
        PendingIntent pendingStopIntent = PendingIntent.getService(service, 3,
                stopIntent, 0);

        Intent intent = new Intent(service, TTCMainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // This launcher-style intent reopens the main activity when the body of the notification
        // is tapped.
        PendingIntent clickIntent = PendingIntent.getActivity(service, 0,
                intent, 0);

        // Clears any earlier notification with the same ID before the new one is posted.
        notificationManager.cancel(NOTIFICATION_ID);

        //add channel support to Android 8 - Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later need a channel. Creating it again with the same ID on each call
            // does not duplicate it, and low importance means it makes no sound.
            NotificationManager notificationManager =
                    (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // The user-visible name of the channel.
            CharSequence name = PRIMARY_CHANNEL_NAME;

            int importance = NotificationManager.IMPORTANCE_LOW;
            // Create the channel for the notification
            NotificationChannel mChannel =
                    new NotificationChannel(PRIMARY_CHANNEL, name, importance);

            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(mChannel);

        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, PRIMARY_CHANNEL);

        // The order of the actions matters: index 0 is play or pause and index 1 is stop, the two
        // shown in compact view, and the stop intent also serves as the cancel button.
        builder.setAutoCancel(false)
                .setContentTitle(radioTitle)
                .setContentText(radioSubtitle)
                .setLargeIcon(largeIcon)
                .setContentIntent(clickIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(android.R.drawable.stat_sys_headset)
                .addAction(icon, "pause", pendingPlayIntent)
                .addAction(R.drawable.ic_stop_white, "stop", pendingStopIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis())
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(service.getMediaSession().getSessionToken())
                        .setShowActionsInCompactView(0, 1)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(pendingStopIntent));

        // Posts the notification and moves the service into the foreground state under the same
        // ID.
        service.startForeground(NOTIFICATION_ID, builder.build());
    }

    public void cancelNotify() {
        // Passing true also removes the notification.
        service.stopForeground(true);
    }
}
