/*
 * Plays the news video in a texture video view inside the card's media frame, looping and muted by
 * default, with a corner button that reflects the sound state. Tapping anywhere in the frame
 * toggles mute. hide and show pause and resume playback.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.old.vh;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.component.TTTextureVideoView;
import com.obrinex.ttsprts.core.model.News;

public class NewsVideoViewHolder extends NewsViewHolder {

    private TTTextureVideoView videoView;
    private ImageButton soundStateButton;

    public NewsVideoViewHolder(View itemView, Context context) {
        super(itemView, context);
        this.videoView = new TTTextureVideoView(context);
        // The button's selected state means sound on: after a tap it mirrors the new muted flag,
        // so muted true leaves it unselected.
        this.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView.setMuted(!videoView.getMuted());
                soundStateButton.setSelected(!videoView.getMuted());
            }
        });
        this.videoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.containerView.addView(videoView);
        this.soundStateButton = new ImageButton(this.getContext());
        this.soundStateButton.setImageDrawable(this.getContext().getResources().getDrawable(R.drawable.sound_icon));
        this.soundStateButton.setBackground(null);
        this.soundStateButton.setSelected(false);
        FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.gravity = Gravity.RIGHT;
        // These margins are in pixels: 10 px from the top and right edges.
        buttonLayoutParams.setMargins(0, 10, 10, 0);
        this.soundStateButton.setLayoutParams(buttonLayoutParams);
        this.containerView.addView(soundStateButton);
        // Set once here, so every video card allows titles of up to 1000 lines.
        this.titleTextView.setMaxLines(1000);
    }

    @Override
    public void onBind(final News news) {
        super.onBind(news);
        this.videoView.setVideoURI(Uri.parse(news.getVideoURL()));
        // Every prepare starts playback and forces mute, so each newly bound video begins silent
        // with the button unselected, whatever the user chose on an earlier item.
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.setVisibility(View.VISIBLE);
                videoView.start();
                videoView.setMuted(true);
                soundStateButton.setSelected(!videoView.getMuted());
            }
        });
        // Restarting on completion makes the video loop.
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });
        // Returns false, so the error is reported as not handled by this listener.
        this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
    }

    @Override
    public void hide() {
        this.videoView.pause();
    }

    /**
     * start resumes playback after a pause from hide.
     */
    @Override
    public void show() {
        this.videoView.start();
    }
}
