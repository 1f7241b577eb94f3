// Stand-in for ExoPlayer 2 (2.8/2.9-style API; the served 2.14.2 lacks ExoPlayerFactory, ExtractorMediaSource
// and PlayerView.setDefaultArtwork(Bitmap)). ExoPlayer is a renderer and is not rebuilt: its classes keep
// their state and media sources and decode nothing.
// The player: it keeps its building blocks, the media source it is prepared with, play-when-ready,
// repeat mode and volume. Preparing makes it ready (nothing is loaded or decoded, so it never buffers
// and never ends); releasing drops the media source and makes it idle.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public class SimpleExoPlayer implements Player {
    private static final int STATE_READY = 3;
    final RenderersFactory renderersFactory;
    final TrackSelector trackSelector;
    final LoadControl loadControl;
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode;
    private float volume = 1f;

    SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        this.renderersFactory = renderersFactory;
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        playbackState = STATE_READY;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void release() {
        mediaSource = null;
        playbackState = STATE_IDLE;
        playWhenReady = false;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }
}
