/*
 * Binds a sticker pack to a row that plays its media as a muted, looping video instead of a still
 * image. One player is built per holder in the constructor and reused on every bind. Each bind
 * swaps in a fresh PlayerView inside contentView and prepares the player with the pack's media
 * URI. show and hide resume and pause playback, and the action button toggles play and pause
 * instead of calling the listener.
 */
package com.obrinex.ttsprts.app.view.fragment.stickers.viewHolder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.obrinex.ttsprts.app.model.TTSStickerPackDTO;

public class StickerVideoViewHolder extends StickerViewHolder {
    private SimpleExoPlayer player;
    /**
     * The PlayerView added by the latest bind, kept so the next bind can detach and remove it;
     * null before the first bind.
     */
    private PlayerView currentPlayerView;

    public StickerVideoViewHolder(View view, Context context) {

        super(view, context);

        // We create a track selector.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        // To load new data for a media source when necessary.
        DefaultLoadControl loadControl = new DefaultLoadControl();

        // Muted player shared by every bind of this holder.
        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(context),
                trackSelector, loadControl);
        player.setVolume(0f);
    }

    @Override
    public void bind(TTSStickerPackDTO dto) {
        // The video view takes the place of the still image, so the image view is hidden.
        imageView.setVisibility(View.GONE);

        // Detaching the player and removing the old view first keeps contentView to one PlayerView
        // and the player on one surface; without it each rebind of a recycled row would stack
        // another view.
        if (currentPlayerView != null) {
            currentPlayerView.setPlayer(null);
            contentView.removeView(currentPlayerView);
        }

        PlayerView playerView = new PlayerView(getContext());

        playerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        contentView.addView(playerView);
        currentPlayerView = playerView;

        // We set the ExoPlayer object as the player for the view.
        playerView.setPlayer(player);
        playerView.setUseController(false);
        // Zoom keeps the video's aspect ratio and crops it to cover the whole view; no playback
        // controls are shown.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

// Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                getContext(), "exoplayer-codelab");
// This is the MediaSource representing the media to be played.
        ExtractorMediaSource videoSource =
                new ExtractorMediaSource.Factory(dataSourceFactory)
                        .setExtractorsFactory(new DefaultExtractorsFactory())
                        .createMediaSource(Uri.parse(dto.getMedia()));

// Prepare the player with the source.
        player.prepare(videoSource);
        // Loops the clip and starts it as soon as it is ready.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);

        titleTextView.setText(dto.getTitle());
        descriptionTextView.setText(dto.getDetail());
        // A null flag counts as true, showing title and detail.
        if ((dto.getShowTitleAndDetail() != null) ?
                dto.getShowTitleAndDetail() : true) {
            titleTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
            descriptionTextView.setVisibility(View.GONE);
        }

        highlightImageView.setVisibility(View.INVISIBLE);

        if (dto.getHighlighted() != null && dto.getHighlighted()) {
            highlightImageView.setVisibility(View.VISIBLE);
        }

        // A null action leaves the button's current text unchanged.
        if (dto.getAction() != null) {
            btnInstall.setText(dto.getAction());
        }

        // Unlike the base holder, a tap toggles playback and never reaches the adapter listener.
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    player.setPlayWhenReady(false);
                } else {
                    player.setPlayWhenReady(true);
                }
            }
        });
    }

    @Override
    public void viewDetached() {
        super.viewDetached();
        Log.i("VIEW", "DETACHED");
    }

    @Override
    public void viewAttached() {
        super.viewAttached();
        Log.i("VIEW", "ATTACHED");
    }

    /**
     * show and hide only flip playWhenReady, leaving the source prepared so playback resumes where
     * it paused.
     */
    @Override
    public void show() {
        super.show();
        player.setPlayWhenReady(true);
    }

    /**
     * Counts as playing only when playback is wanted and the state is buffering or ready; for
     * example STATE_BUFFERING with playWhenReady true returns true, so a tap pauses, while
     * STATE_ENDED returns false.
     */
    private boolean isPlaying() {
        return player != null
                && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlayWhenReady();
    }

    @Override
    public void hide() {
        super.hide();
        player.setPlayWhenReady(false);
    }
}
