// Stand-in for android-youtube-player's YouTubePlayerView (old com.pierfrancescosoffritti.youtubeplayer
// package, not served). The YouTube player is a renderer and is not rebuilt: the view is a black frame
// with a full-screen button, and its player keeps its listeners and state (video, position, playing or
// not, muted) and plays nothing. initialize hands the player to the init listener on the main thread,
// then tells the listeners added there that it is ready; loading or cueing a video reports its start
// position to them. Releasing the view pauses its player and drops its listeners.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pierfrancescosoffritti.youtubeplayer.ui.PlayerUIController;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayerView extends FrameLayout {
    private final PlayerUIController playerUIController;
    private final Player player = new Player();

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView fullScreenButton = new TextView(context);
        fullScreenButton.setText("Pantalla completa");
        fullScreenButton.setTextColor(Color.WHITE);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        fullScreenButton.setPadding(padding, padding, padding, padding);
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        playerUIController = new PlayerUIController(fullScreenButton);
    }

    public void initialize(final YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initListener.onInitSuccess(player);
                player.ready();
            }
        });
    }

    public void release() {
        player.pause();
        player.listeners.clear();
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    private static final class Player implements YouTubePlayer {
        private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
        private String videoId;
        private float second;
        private boolean playing;
        private boolean muted;

        void ready() {
            for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) listener.onReady();
        }

        @Override
        public boolean addListener(AbstractYouTubePlayerListener listener) {
            return !listeners.contains(listener) && listeners.add(listener);
        }

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            cueVideo(videoId, startSeconds);
            playing = true;
        }

        @Override
        public void cueVideo(String videoId, float startSeconds) {
            this.videoId = videoId;
            second = startSeconds;
            playing = false;
            for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) listener.onCurrentSecond(second);
        }

        @Override
        public void play() {
            if (videoId != null) playing = true;
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public void mute() {
            muted = true;
        }
    }
}
