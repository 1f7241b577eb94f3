/*
 * Shows a news item's link in a WebView with fit-to-width, zoomable settings and a TTChromeClient.
 * Setup runs once on view load and only when a news argument is present. play and pause map to the
 * WebView's onResume and onPause and do nothing before the view is bound.
 */
package com.obrinex.ttsprts.core.view.fragment.tv.player;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.util.TTChromeClient;

public class WebViewPlayerFragment extends GenericPlayerFragment {

    @BindView(R.id.containerView)
    protected FrameLayout containerView;
    @BindView(R.id.webView)
    protected WebView webView;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_video_player_webview;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // No news argument: no settings are applied and no page is loaded.
        if (getNews() == null) {

            return;
        }

        setupWebView();

        // Set the layout parameters of the WebView.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);

        // Settings are all applied before loadUrl so the first load already uses them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getNews().getLink());
    }

    public void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);

        webView.setWebChromeClient(new TTChromeClient());
    }

    @Override
    public void play() {
        if(webView != null){
            webView.onResume();
        }
    }

    @Override
    public void pause() {
        if(webView != null){
            webView.onPause();
        }
    }

}
