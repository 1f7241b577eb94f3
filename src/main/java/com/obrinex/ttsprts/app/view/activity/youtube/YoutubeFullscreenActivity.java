/*
 * Full-screen activity that plays one YouTube video, which it takes from the launching intent's
 * "videoID" and "seconds" extras, starting at that offset. The player view is initialized once in
 * onCreate. Only when the player reports ready is it stored in youTubePlayer and the video loaded
 * or cued. Back presses, the player's own full-screen button, onPause and onDestroy each pause the
 * stored player when it exists, and onDestroy then releases the view.
 */
package com.obrinex.ttsprts.app.view.activity.youtube;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.obrinex.ttsprts.app.R;

public class YoutubeFullscreenActivity extends AppCompatActivity {

    /**
     * Stays null until onReady fires, so every lifecycle method checks it before pausing.
     */
    private YouTubePlayer youTubePlayer;

    @BindView(R.id.youtube_player_view)
    protected YouTubePlayerView youTubePlayerView;

    private String videoID;
    private float seconds;
    /**
     * Latest playback position, in seconds, as reported by the player's progress callback.
     */
    private float currentSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_fullscreen);

        // Binding must come after setContentView, because the player view is looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);

        videoID = this.getIntent().getStringExtra("videoID");
        // Falls back to 0, so playback starts at the beginning when no offset is passed.
        seconds = this.getIntent().getFloatExtra("seconds", 0);

        youTubePlayerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(final YouTubePlayer initializedYouTubePlayer) {
                initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        youTubePlayer = initializedYouTubePlayer;
                        // Newer devices start playback right away; older ones only cue the video
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                            youTubePlayer.loadVideo(videoID, seconds);
                        } else {
                            youTubePlayer.cueVideo(videoID, seconds);
                        }
                    }

                    @Override
                    public void onCurrentSecond(float second) {
                        super.onCurrentSecond(second);
                        currentSeconds = second;
                    }
                });
            }
        }, true);

        // Replaces the full-screen toggle, so tapping it leaves the activity through the same path
        // as the back key and pauses the player first.
        youTubePlayerView.getPlayerUIController().setCustomFullScreenButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
        // Release comes last, after the pause, because the view is not used again once the
        // activity is destroyed.
        youTubePlayerView.release();
    }
}
