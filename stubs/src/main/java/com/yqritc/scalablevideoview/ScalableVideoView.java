// Stand-in for yqritc's ScalableVideoView (served at no version). It is a renderer, so it decodes and
// draws nothing: setDataSource checks that the file is there (as a player does, with an IOException),
// prepare makes it ready, start plays a prepared source and otherwise reports an error on the main
// looper, as a player started in the wrong state does.
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ScalableVideoView extends View {
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private MediaPlayer.OnErrorListener onErrorListener;

    public ScalableVideoView(Context context) {
        super(context);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(String path) throws IOException {
        if (!new File(path).isFile()) throw new FileNotFoundException(path);
        dataSource = path;
        prepared = false;
        playing = false;
    }

    public void prepare() throws IOException {
        if (dataSource == null) throw new IOException("No data source");
        prepared = true;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void start() {
        playing = prepared;
        if (prepared) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onErrorListener != null) onErrorListener.onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, -38);
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Nothing is decoded, so the length is not known: 0. */
    public int getDuration() {
        return 0;
    }
}
