// Stand-in for crust87's TextureVideoView (texture-video-view, served at no version). It is a renderer, so
// it decodes and draws nothing: it keeps the source, the scale type and the play state, and answers
// the listeners as a player would: a local file that exists (or any other source) is "prepared" on
// the main looper, a local file that is missing reports an error there.
package com.crust87.texturevideoview.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

public class TextureVideoView extends View {
    public enum ScaleType { CENTER_CROP, FIT_CENTER, FIT_START }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private Uri source;
    private boolean prepared;
    private boolean playing;
    private boolean startWhenPrepared;

    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        source = uri;
        prepared = false;
        playing = false;
        final Uri opened = uri;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (opened != source) return;
                String path = opened.getScheme() == null || "file".equals(opened.getScheme()) ? opened.getPath() : null;
                if (path != null && !new File(path).isFile()) {
                    if (onErrorListener != null) onErrorListener.onError(player(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) onPreparedListener.onPrepared(player());
                if (startWhenPrepared) start();
            }
        });
    }

    public Uri getVideoURI() {
        return source;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void start() {
        if (prepared) playing = true;
        else startWhenPrepared = true;
    }

    public void pause() {
        playing = false;
        startWhenPrepared = false;
    }

    public void resume() {
        start();
    }

    public void stopPlayback() {
        source = null;
        prepared = false;
        playing = false;
        startWhenPrepared = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Nothing is decoded, so the length is not known: 0. */
    public int getDuration() {
        return 0;
    }

    private MediaPlayer player() {
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        return mediaPlayer;
    }
}
