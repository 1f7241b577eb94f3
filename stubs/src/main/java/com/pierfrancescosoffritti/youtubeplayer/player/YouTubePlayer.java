// Stand-in for android-youtube-player's YouTubePlayer (old com.pierfrancescosoffritti.youtubeplayer
// package, not served): the commands a YouTubePlayerView's player takes.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayer {
    boolean addListener(AbstractYouTubePlayerListener listener);

    /** Loads the video and plays it from startSeconds. */
    void loadVideo(String videoId, float startSeconds);

    /** Loads the video at startSeconds without playing it. */
    void cueVideo(String videoId, float startSeconds);

    void play();

    void pause();

    void mute();
}
