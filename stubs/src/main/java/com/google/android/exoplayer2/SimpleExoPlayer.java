// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), minimal: only what the core's
// VideoPlayerFragment calls, with no playback (to be replaced by the full stand-in).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer implements Player {
    private boolean playWhenReady;

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void prepare(MediaSource mediaSource) {
    }
}
