// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), minimal: only what the core's
// VideoPlayerFragment calls, with no playback (to be replaced by the full stand-in).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
