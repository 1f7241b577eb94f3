// Stand-in for android-youtube-player's init listener (old com.pierfrancescosoffritti.youtubeplayer
// package, not served): told the player once the view has made it.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
