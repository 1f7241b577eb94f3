/*
 * Abstract base for ad views that play a local video file through a TextureVideoView. load creates
 * the player, points it at the content's videos folder and marks it ready once the media is
 * prepared. executeAnimation then starts playback and reports an impression; when forced before
 * preparation, it defers both to the prepared callback. Subclasses supply setupVideoView, which
 * every constructor calls after the superclass constructor.
 */
package com.obrinex.adserver.view.ad;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.crust87.texturevideoview.widget.TextureVideoView;
import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.adserver.model.TTAdContentDTO;

public abstract class TTAdVideoView extends TTAdView{

    protected TextureVideoView videoView;
    /**
     * The content constructor runs load inside super(), and this initializer runs afterwards, so
     * the flag is false again once construction ends.
     */
    private Boolean isPrepared = false;

    public TTAdVideoView(Context context) {
        super(context);
        setupVideoView();
    }

    public TTAdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupVideoView();
    }

    public TTAdVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupVideoView();
    }

    public TTAdVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupVideoView();
    }

    public TTAdVideoView(Context context, TTAdContentDTO content){
        super(context, content);
        setupVideoView();
    }

    @Override
    protected void load(final TTAdContentDTO content) {
        videoView = new TextureVideoView(this.getContext());
        this.addView(videoView);

        this.isPrepared = false;

        MediaController mediaController= new MediaController(this.getContext());
        mediaController.setAnchorView(videoView);

        Log.e("VIDEO",  "BANNER SRC= " + content.getPath().getLocalPath() + "/videos/" + content.getProperties().getVideoName());

        videoView.setVideoPath(content.getPath().getLocalPath() + "/videos/" + content.getProperties().getVideoName());

        // Returning true marks the error as handled, which keeps MediaPlayer from then calling the
        // completion listener.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("VIDEO",  "ERROR");
                return true;
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(params);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping follows the content's loop property, applied when the player is
                // prepared.
                mp.setLooping(content.getProperties().getLoop());
                TTAdVideoView.this.isPrepared =true;
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

            }
        });
    }

    @Override
    public void executeAnimation(Boolean force) {
        // Without force and before preparation the call does nothing, so a later call is needed to
        // start playback.
        if (this.isPrepared) {
            videoView.start();
            TTAdServerManager.getInstance().notifyImpression(this.getContent());
        } else if (force) {
            // This replaces the listener set in load, so it repeats the looping and ready-flag
            // work before counting the impression and starting playback.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(TTAdVideoView.this.getContent().getProperties().getLoop());
                    TTAdVideoView.this.isPrepared = true;
                    TTAdServerManager.getInstance().notifyImpression(TTAdVideoView.this.getContent());
                    videoView.start();
                }
            });
        }
    }

    protected abstract void setupVideoView();
}
