/*
 * Keeps at most one MediaPlayer for a radio stream URL and is driven both by bound clients through
 * LocalBinder (playOrPause, setMedadata) and by the ACTION_ intents started from the notification.
 * Every state change goes through setStatus, which stores the status, shows or cancels the media
 * notification and posts the status string on the default EventBus. Playback is asynchronous: play
 * prepares the stream and marks LOADING, and onPrepared starts it. Errors and the end of the
 * stream release the player. The media session lives from onCreate to onDestroy.
 */
package com.obrinex.ttsprts.app.util.player;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays a radio stream in the foreground with a media notification. Every status change is posted
 * on EventBus as a PlayBackStatus string. The notification's buttons come back as the
 * ACTION_PLAY, ACTION_PAUSE and ACTION_STOP intents.
 */
public class RadioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    public static final String ACTION_PLAY = "com.obrinex.ttsprts.puebla.player.ACTION_PLAY";
    public static final String ACTION_PAUSE = "com.obrinex.ttsprts.puebla.player.ACTION_PAUSE";
    public static final String ACTION_STOP = "com.obrinex.ttsprts.puebla.player.ACTION_STOP";

    /**
     * Bound clients cast the returned IBinder to LocalBinder and call getService to reach this
     * instance directly.
     */
    private final IBinder binder = new LocalBinder();
    private MediaPlayer player;
    private MediaSessionCompat mediaSession;
    private MediaNotificationManager notificationManager;
    /**
     * Holds the URL of the loaded player; playOrPause compares it with the requested URL to choose
     * between resuming and reloading.
     */
    private String streamUrl;
    private String status = PlayBackStatus.IDLE;

    public class LocalBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaSession = new MediaSessionCompat(this, getClass().getSimpleName());
        mediaSession.setActive(true);
        notificationManager = new MediaNotificationManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null; the action is then null, no branch runs and the service only
        // returns.
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_PLAY.equals(action)) {
            resume();
        } else if (ACTION_PAUSE.equals(action)) {
            pause();
        } else if (ACTION_STOP.equals(action)) {
            stop();
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // redeliver these commands.
        return START_NOT_STICKY;
    }

    /**
     * Pauses while playing; otherwise plays the given stream, resuming it when it is the one
     * already loaded.
     */
    public void playOrPause(String url) {
        if (isPlaying()) {
            pause();
        } else if (player != null && url != null && url.equals(streamUrl) && PlayBackStatus.PAUSED.equals(status)) {
            resume();
        } else {
            play(url);
        }
    }

    public boolean isPlaying() {
        return PlayBackStatus.PLAYING.equals(status);
    }

    public String getStatus() {
        return status;
    }

    public MediaSessionCompat getMediaSession() {
        return mediaSession;
    }

    public void setMedadata(String title, String subtitle) {
        mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, subtitle)
                .build());
    }

    private void play(String url) {
        // The old player is released before a new one is made, so two streams never play at once.
        release();
        streamUrl = url;
        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(url);
            // prepareAsync returns at once and onPrepared calls resume later, so the status stays
            // LOADING until the stream is ready.
            player.prepareAsync();
            setStatus(PlayBackStatus.LOADING);
        } catch (Exception e) {
            // If setDataSource or prepareAsync throws, the half-built player is dropped and ERROR
            // is reported.
            release();
            setStatus(PlayBackStatus.ERROR);
        }
    }

    private void resume() {
        if (player == null) return;
        player.start();
        setStatus(PlayBackStatus.PLAYING);
    }

    private void pause() {
        // A player that is still loading or already paused reports isPlaying false, so it is left
        // alone and no PAUSED status is posted.
        if (player == null || !player.isPlaying()) return;
        player.pause();
        setStatus(PlayBackStatus.PAUSED);
    }

    private void stop() {
        release();
        setStatus(PlayBackStatus.STOPPED);
        // stopSelf ends the started state; while clients stay bound, Android keeps the service
        // alive.
        stopSelf();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void setStatus(String status) {
        this.status = status;
        // LOADING and IDLE leave the notification as it is and only post the event.
        if (PlayBackStatus.PLAYING.equals(status) || PlayBackStatus.PAUSED.equals(status)) {
            notificationManager.startNotify(status);
        } else if (PlayBackStatus.STOPPED.equals(status) || PlayBackStatus.ERROR.equals(status)) {
            notificationManager.cancelNotify();
        }
        EventBus.getDefault().post(status);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        resume();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        release();
        setStatus(PlayBackStatus.ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        release();
        setStatus(PlayBackStatus.STOPPED);
    }

    @Override
    public void onDestroy() {
        release();
        // The session was created once in onCreate and is released only here, after the player.
        mediaSession.release();
        super.onDestroy();
    }
}
