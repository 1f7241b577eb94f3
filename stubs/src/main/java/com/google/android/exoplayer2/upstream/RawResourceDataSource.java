// Stand-in for ExoPlayer 2 (2.8/2.9-style API; the served 2.14.2 lacks ExoPlayerFactory, ExtractorMediaSource
// and PlayerView.setDefaultArtwork(Bitmap)). ExoPlayer is a renderer and is not rebuilt: its classes keep
// their state and media sources and decode nothing.
// Reads a raw resource of the app, named by a rawresource:///<id> Uri. open checks that the Uri names a
// raw resource that exists and returns its length; the Uri is kept for getUri until close.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;

public class RawResourceDataSource implements DataSource {
    private static final String SCHEME = "rawresource";
    private final Context context;
    private Uri uri;

    public static class RawResourceDataSourceException extends IOException {
        public RawResourceDataSourceException(String message) {
            super(message);
        }

        public RawResourceDataSourceException(Throwable cause) {
            super(cause);
        }
    }

    public RawResourceDataSource(Context context) {
        this.context = context;
    }

    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse(SCHEME + ":///" + rawResourceId);
    }

    public long open(DataSpec dataSpec) throws RawResourceDataSourceException {
        Uri requested = dataSpec.uri;
        if (!SCHEME.equals(requested.getScheme())) throw new RawResourceDataSourceException("not a rawresource Uri: " + requested);
        int id;
        try {
            id = Integer.parseInt(requested.getLastPathSegment());
        } catch (NumberFormatException e) {
            throw new RawResourceDataSourceException("no resource id in " + requested);
        }
        AssetFileDescriptor descriptor;
        try {
            descriptor = context.getResources().openRawResourceFd(id);
        } catch (Resources.NotFoundException e) {
            throw new RawResourceDataSourceException(e);
        }
        if (descriptor == null) throw new RawResourceDataSourceException("resource is compressed: " + requested);
        long length = descriptor.getLength();
        try {
            descriptor.close();
        } catch (IOException e) {
            throw new RawResourceDataSourceException(e);
        }
        uri = requested;
        return length;
    }

    public void close() {
        uri = null;
    }

    public Uri getUri() {
        return uri;
    }
}
