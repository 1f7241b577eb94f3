// Stand-in for android-youtube-player's PlayerUIController (old com.pierfrancescosoffritti.youtubeplayer
// package, not served): the player's controls; here the full-screen button, whose click goes to the
// listener set with setCustomFullScreenButtonListener.
package com.pierfrancescosoffritti.youtubeplayer.ui;

import android.view.View;

public class PlayerUIController {
    private final View fullScreenButton;

    public PlayerUIController(View fullScreenButton) {
        this.fullScreenButton = fullScreenButton;
    }

    public void setCustomFullScreenButtonListener(View.OnClickListener listener) {
        fullScreenButton.setOnClickListener(listener);
    }
}
