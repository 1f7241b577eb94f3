/*
 * Shows a news item's YouTube video in a player embedded in the holder's container, and drives
 * that player as the holder is bound, detached, hidden or shown. The player view is initialized at
 * most once per holder. Until the player's ready callback stores it, a bind only records the video
 * ID, and the ready callback then loads whichever ID was bound last. Playback ticks keep the
 * current second, which is passed with the ID to a fullscreen activity when the custom fullscreen
 * button is tapped. On API 19 exactly, the holder is made non-recyclable.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.old.vh;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.obrinex.ttsprts.app.view.activity.youtube.YoutubeFullscreenActivity;
import com.obrinex.ttsprts.core.model.News;

public class NewsYoutubeViewHolder extends NewsViewHolder {

    private YouTubePlayerView youTubePlayerView;
    private String videoId;
    /**
     * Last second reported by the player; it is sent to the fullscreen activity so playback can
     * resume there.
     */
    private float currentSeconds;
    /**
     * Stays null until the player reports ready, so every playback call below checks it first and
     * does nothing before then.
     */
    private YouTubePlayer youTubePlayer;
    /**
     * Set before initialize starts so that a second bind during the asynchronous setup does not
     * start another initialization.
     */
    private boolean playerInitialized;

    public NewsYoutubeViewHolder(View item, Context c) {
        super(item, c);
        // One player view per holder, sized to fill the inherited container, so a recycled holder
        // reuses the same player.
        this.youTubePlayerView = new YouTubePlayerView(getContext());

        youTubePlayerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        containerView.addView(this.youTubePlayerView);

        // Lets the title wrap onto many lines instead of being cut short.
        titleTextView.setMaxLines(1000);
    }

    @Override
    public void onBind(News news) {
        super.onBind(news);

        // Equality test, so this applies only to API level 19 and not to older or newer versions.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            setIsRecyclable(false);
        }

        videoId = news.getVideoURL().replace("https://www.youtube.com/embed/", "");
        currentSeconds = 0;

        // A ready player is reused: above API 19 loadVideo starts the new video at once, otherwise
        // cueVideo only prepares it until the user presses play.
        if (youTubePlayer != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                youTubePlayer.loadVideo(videoId, 0);
            } else {
                youTubePlayer.cueVideo(videoId, 0);
            }
        } else if (!playerInitialized) {
        playerInitialized = true;
        youTubePlayerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(YouTubePlayer initializedYouTubePlayer) {
                initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // The player is published only once ready, which is why hide, show and the
                        // fullscreen button do nothing before this point.
                        youTubePlayer = initializedYouTubePlayer;

                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                            // Reads the videoId field when ready fires, so the most recent bind
                            // wins even if several binds happened during initialization.
                            youTubePlayer.loadVideo(videoId, 0);
                        } else {
                            youTubePlayer.cueVideo(videoId, 0);
                        }
                        // Muting happens only in this first-ready path; later binds reuse the
                        // player without muting it again.
                        youTubePlayer.mute();
                    }

                    @Override
                    public void onCurrentSecond(float second) {
                        super.onCurrentSecond(second);

                        // Tracks the position so fullscreen can resume from it; it is reset
                        // to 0 on each bind until the first tick.
                        currentSeconds = second;
                    }
                });
            }
        }, true);
        }

        // The listener is replaced on every bind and reads videoId and currentSeconds when
        // clicked, so it always uses the current item.
        youTubePlayerView.getPlayerUIController().setCustomFullScreenButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (youTubePlayer != null) {
                    // Pauses the inline player so it does not keep playing behind the fullscreen
                    // activity.
                    youTubePlayer.pause();
                }

                Intent intent = new Intent(getContext(), YoutubeFullscreenActivity.class);
                intent.putExtra("videoID", videoId);
                // A float that stays 0 if no tick has arrived since the last bind.
                intent.putExtra("seconds", currentSeconds);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void viewDetached() {
        // Pauses when the view leaves the window; the player is kept for the next bind.
        super.viewDetached();
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    @Override
    public void hide() {
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    @Override
    public void show() {
        // Resumes the existing player; before ready this does nothing.
        if (youTubePlayer != null) {
            youTubePlayer.play();
        }
    }
}
