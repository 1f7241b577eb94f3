// Stand-in for ExoPlayer 2 (2.8/2.9-style API; the served 2.14.2 lacks ExoPlayerFactory, ExtractorMediaSource
// and PlayerView.setDefaultArtwork(Bitmap)). ExoPlayer is a renderer and is not rebuilt: its classes keep
// their state and media sources and decode nothing.
// The frame that holds the picture in a PlayerView; its resize mode says how the picture fills it (here
// the default artwork: ZOOM crops it to fill the frame, the other modes fit it inside).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    public static final int RESIZE_MODE_ZOOM = 4;

    AspectRatioFrameLayout(Context context) {
        super(context);
    }
}
