/*
 * Builds a news card whose media area is an embedded YouTube player with a cover layer on top, and
 * drives that player from the bind and visibility callbacks. createMediaView stacks the player
 * view and a cover in one frame; the cover is a full-size image plus a centered play icon. onBind
 * extracts the video id, initializes the player once per holder, and wires the fullscreen and
 * cover clicks. showVideo runs once the player is ready and on later rebinds. It loads the video
 * muted and puts the cover back when the news requires login and no user is logged in.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.activity.youtube.YoutubeFullscreenActivity;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

public class NewsThemeYoutubeViewHolder extends NewsThemeViewHolder {

    /**
     * Set by createMediaView; the other members that touch it, coverView, coverImageView or
     * playImageView assume that call already happened.
     */
    private YouTubePlayerView youTubePlayerView;
    private String videoId;
    /**
     * Null until the player's onReady fires; the other methods check it before use, and showVideo
     * is only called once it is set.
     */
    private YouTubePlayer youTubePlayer;
    private float currentSeconds;
    private FrameLayout coverView;
    private ImageView coverImageView;
    private ImageView playImageView;
    /**
     * Stops initialize from being called a second time while the first initialization has not yet
     * reached onReady and youTubePlayer is still null.
     */
    private boolean playerInitialized;

    public NewsThemeYoutubeViewHolder(View itemView, Context context, Class<? extends GenericViewHolderContentView> themeContentViewClass) {
        super(itemView, context, themeContentViewClass);
    }

    @Override
    protected View createMediaView() {
        FrameLayout container = new FrameLayout(getContext());
        container.setForegroundGravity(Gravity.CENTER);
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        youTubePlayerView = new YouTubePlayerView(getContext());
        youTubePlayerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(youTubePlayerView);
        // The cover is added to the container after the player, so it draws above the player and
        // receives touches while visible.
        coverView = new FrameLayout(getContext());
        coverView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        coverImageView = new ImageView(getContext());
        coverImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        playImageView = new ImageView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(TTDimensionsUtil.dpToPx(50), TTDimensionsUtil.dpToPx(50));
        layoutParams.gravity = Gravity.CENTER;
        playImageView.setLayoutParams(layoutParams);
        Glide.with(getContext()).load(R.drawable.play_button).into(playImageView);

        coverView.addView(coverImageView);
        coverView.addView(playImageView);
        container.addView(coverView);
        return container;
    }

    @Override
    public void onBind(final News news) {
        super.onBind(news);
        // Lets the theme content view show up to 1000 lines, which in practice leaves the text
        // untruncated.
        getThemeContentView().setNumberOfLines(1000);
        // On KitKat exactly, the holder is kept out of the recycle pool, so it is never rebound to
        // another item.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            this.setIsRecyclable(false);
        }
        videoId = news.getVideoURL().replace("https://www.youtube.com/embed/", "").replace("https://www.youtube.com/watch?v=", "");
        currentSeconds = 0;
        // The player is initialized once per holder; a rebind only switches the video.
        if (youTubePlayer != null) {
            showVideo();
        } else if (!playerInitialized) {
        playerInitialized = true;
        youTubePlayerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(@NonNull final YouTubePlayer initializedYouTubePlayer) {
                initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // The player is stored only when ready; a rebind during initialization
                        // just updates videoId, so showVideo then loads whichever id was bound
                        // last.
                        youTubePlayer = initializedYouTubePlayer;
                        showVideo();
                    }

                    @Override
                    public void onCurrentSecond(float second) {
                        super.onCurrentSecond(second);
                        // Last reported position, handed to the fullscreen activity as "seconds";
                        // reset to 0 on each bind until the first tick.
                        currentSeconds = second;
                    }
                });
            }
        }, true);
        }
        // Re-registered on every bind; videoId and currentSeconds are read when the button is
        // tapped, so the activity receives the current video and last reported position.
        youTubePlayerView.getPlayerUIController().setCustomFullScreenButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (youTubePlayer != null) {
                    youTubePlayer.pause();
                }
                Intent myIntent = new Intent(getContext(), YoutubeFullscreenActivity.class);
                myIntent.putExtra("videoID", videoId);
                myIntent.putExtra("seconds", currentSeconds);
                getContext().startActivity(myIntent);
            }
        });
        // While the cover is visible, a tap on it goes to the tap listener's needsAuthentication
        // with this news instead of reaching the player.
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTapListener().needsAuthentication(news);
            }
        });
    }

    /**
     * Above KitKat the video is loaded and starts playing; on KitKat and below it is only cued.
     * Either way it starts at second 0 and muted. The cover is hidden, then shown again with the
     * player paused for login-only news when no user is logged in.
     */
    private void showVideo() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            youTubePlayer.loadVideo(videoId, 0);
        } else {
            youTubePlayer.cueVideo(videoId, 0);
        }
        youTubePlayer.mute();
        removeCover();
        if (getNews() != null && getNews().getAuthenticationOnly() && !TTCreatorManager.getInstance().isLogged()) {
            loadCover();
            youTubePlayer.pause();
        }
    }

    /**
     * Shows the cover and loads the news image into it when there is an image URL; without one,
     * the cover image keeps whatever drawable it last held.
     */
    private void loadCover() {
        coverView.setVisibility(View.VISIBLE);
        if (getNews() != null && getNews().getImageURL() != null) {
            Glide.with(getContext()).load(getNews().getImageURL()).into(coverImageView);
        }
    }

    /**
     * Pauses playback when the card's view is detached; nothing happens before the player is
     * ready.
     */
    @Override
    public void viewDetached() {
        super.viewDetached();
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    /**
     * Pauses without calling the base hide; does nothing before the player is ready.
     */
    @Override
    public void hide() {
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    /**
     * Applies the same login rule as showVideo, pausing and covering login-only news when no user
     * is logged in, and otherwise resumes playback; does nothing before the player is ready.
     */
    @Override
    public void show() {
        if (youTubePlayer != null) {
            removeCover();
            if (getNews() != null && getNews().getAuthenticationOnly() && !TTCreatorManager.getInstance().isLogged()) {
                youTubePlayer.pause();
                loadCover();
            } else {
                youTubePlayer.play();
            }
        }
    }

    private void removeCover() {
        coverView.setVisibility(View.GONE);
    }
}
