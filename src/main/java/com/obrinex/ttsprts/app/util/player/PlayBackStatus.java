/*
 * String constants naming the radio's playback states, compared by value with equals, as in
 * MediaNotificationManager's PAUSED check.
 */
package com.obrinex.ttsprts.app.util.player;

public class PlayBackStatus {

    public static final String ERROR = "PlaybackStatus_ERROR";
    public static final String IDLE = "PlaybackStatus_IDLE";
    public static final String LOADING = "PlaybackStatus_LOADING";
    public static final String PAUSED = "PlaybackStatus_PAUSED";
    public static final String PLAYING = "PlaybackStatus_PLAYING";
    public static final String STOPPED = "PlaybackStatus_STOPPED";

}
