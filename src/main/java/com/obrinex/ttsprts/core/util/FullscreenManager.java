package com.obrinex.ttsprts.core.util;

import android.view.View;

import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;

/**
 * Knows the module activity on screen, so a web page's full-screen video (TTChromeClient) can be
 * laid over it.
 */
public class FullscreenManager {

    private static final FullscreenManager ourInstance = new FullscreenManager();

    private TTCModuleActivity current;

    public static FullscreenManager getInstance() {
        return ourInstance;
    }

    private FullscreenManager() {
    }

    public void setCurrent(TTCModuleActivity current) {
        this.current = current;
    }

    void show(View view) {
        if (current != null) {
            current.showFullScreen(view);
        }
    }

    void hide() {
        if (current != null) {
            current.hideFullScreen();
        }
    }
}
