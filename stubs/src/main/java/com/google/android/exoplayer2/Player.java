// Stand-in for ExoPlayer 2 (2.8/2.9-style API; the served 2.14.2 lacks ExoPlayerFactory, ExtractorMediaSource
// and PlayerView.setDefaultArtwork(Bitmap)). ExoPlayer is a renderer and is not rebuilt: its classes keep
// their state and media sources and decode nothing.
// The player interface: its repeat mode and playback state constants, play when ready and release.
package com.google.android.exoplayer2;

public interface Player {
    int REPEAT_MODE_ALL = 2;
    int STATE_IDLE = 1;
    int STATE_ENDED = 4;

    void setPlayWhenReady(boolean playWhenReady);

    void release();
}
