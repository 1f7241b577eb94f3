/*
 * Shows a WebView's full-screen element by adding it over the activity's decor view, and removes
 * it when full screen ends. Only one such view is held at a time: a new one first hides the old
 * one, which also tells the old callback.
 */
package com.obrinex.ttsprts.app.util.webView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Shows a page's full-screen video over the whole activity window and takes it away when the page
 * leaves full screen.
 */
public class MyChromeClient extends WebChromeClient {

    private final Activity activity;
    private View customView;
    private CustomViewCallback callback;

    public MyChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            onHideCustomView();
        }
        this.customView = view;
        this.callback = callback;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        if (callback != null) {
            // The WebView is told the view is gone, so the page can leave full screen. The
            // callback is then cleared, so it runs once.
            callback.onCustomViewHidden();
            callback = null;
        }
    }
}
