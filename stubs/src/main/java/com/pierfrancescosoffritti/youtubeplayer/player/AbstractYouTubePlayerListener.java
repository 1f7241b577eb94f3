// Stand-in for android-youtube-player's AbstractYouTubePlayerListener (old
// com.pierfrancescosoffritti.youtubeplayer package, not served): a player listener whose callbacks do
// nothing until overridden.
package com.pierfrancescosoffritti.youtubeplayer.player;

public class AbstractYouTubePlayerListener {
    /** The player is ready for commands. */
    public void onReady() {
    }

    /** The playback position, in seconds. */
    public void onCurrentSecond(float second) {
    }
}
