// Stand-in for ExoPlayer 2 (2.8/2.9-style API; the served 2.14.2 lacks ExoPlayerFactory, ExtractorMediaSource
// and PlayerView.setDefaultArtwork(Bitmap)). ExoPlayer is a renderer and is not rebuilt: its classes keep
// their state and media sources and decode nothing.
// Makes players; without a renderers factory or load control, the defaults.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return new SimpleExoPlayer(new DefaultRenderersFactory(context), trackSelector, new DefaultLoadControl());
    }

    public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer(renderersFactory, trackSelector, loadControl);
    }
}
