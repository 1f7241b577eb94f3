// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), minimal: only what the core's
// VideoPlayerFragment calls, with no playback (to be replaced by the full stand-in).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
