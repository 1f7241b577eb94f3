// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), minimal: only what the core's
// VideoPlayerFragment calls, with no playback (to be replaced by the full stand-in).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    public PlayerControlView(Context context) {
        super(context);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
