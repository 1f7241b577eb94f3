package com.obrinex.ttsprts.core.component;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A video view whose sound can be turned off and on while it plays.
 */
public class TTTextureVideoView extends VideoView {

    private MediaPlayer mediaPlayer;
    private boolean muted;

    public TTTextureVideoView(Context context) {
        super(context);
    }

    public TTTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the prepared player, whose volume setMuted sets.
     */
    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            setMuted(muted);
            if (listener != null) {
                listener.onPrepared(mp);
            }
        });
    }

    public boolean getMuted() {
        return muted;
    }

    /**
     * Applies at once when the video is prepared, otherwise as soon as it is.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            try {
                mediaPlayer.setVolume(volume, volume);
            } catch (IllegalStateException e) {
                // The player was released; the next prepared one takes the setting.
                mediaPlayer = null;
            }
        }
    }
}
