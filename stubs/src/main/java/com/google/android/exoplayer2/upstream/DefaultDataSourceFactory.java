// Stand-in for ExoPlayer 2 (2.8/2.9-style API; the served 2.14.2 lacks ExoPlayerFactory, ExtractorMediaSource
// and PlayerView.setDefaultArtwork(Bitmap)). ExoPlayer is a renderer and is not rebuilt: its classes keep
// their state and media sources and decode nothing.
// Makes data sources for a context with a user agent and, optionally, a transfer listener; each keeps them.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final String userAgent;
    private final TransferListener listener;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, userAgent, null);
    }

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener listener) {
        this.context = context;
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        return new Source(context, userAgent, listener);
    }

    private static final class Source implements DataSource {
        final Context context;
        final String userAgent;
        final TransferListener listener;

        Source(Context context, String userAgent, TransferListener listener) {
            this.context = context;
            this.userAgent = userAgent;
            this.listener = listener;
        }
    }
}
