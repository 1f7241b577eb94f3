package com.obrinex.ttsprts.core.util;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Shows a web page's full-screen video over the current module activity, and removes it when the
 * page leaves full screen.
 */
public class TTChromeClient extends WebChromeClient {

    private CustomViewCallback callback;

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        this.callback = callback;
        FullscreenManager.getInstance().show(view);
    }

    @Override
    public void onHideCustomView() {
        FullscreenManager.getInstance().hide();
        if (callback != null) {
            callback.onCustomViewHidden();
            callback = null;
        }
    }
}
