/*
 * Web content theme holder whose media area is a WebView with a TV overlay view stacked on top.
 * onBind loads the item's link, except in active TV mode for items that allow it, where it blanks
 * the page and loads the overlay instead. bind performs the link load, and subclasses can replace
 * it. show and hide resume or pause the WebView.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.util.TTChromeClient;
import com.obrinex.ttsprts.core.view.fragment.tv.TVManager;
import com.obrinex.ttsprts.core.view.fragment.tv.TVVideoOverlayView;

public class NewsThemeWebviewViewHolder extends NewsThemeViewHolder {

    /**
     * Created in createMediaView during the base constructor. Like overlayView, it has no
     * initializer, so its value survives the super call.
     */
    private WebView webView;
    /**
     * Held separately from the base class's private news so that show and hide can read the item's
     * TV flag.
     */
    private News news;
    private TVVideoOverlayView overlayView;

    public WebView getWebView() {
        return webView;
    }

    public NewsThemeWebviewViewHolder(View itemView, Context c, Class<? extends GenericViewHolderContentView> theme) {
        super(itemView, c, theme);
    }

    @Override
    protected View createMediaView() {

        FrameLayout result = new FrameLayout(getContext());
        result.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        webView = new WebView(getContext());
        // setupWebView runs as soon as the WebView exists and before its layout params and
        // JavaScript are set, so a subclass override already sees a live getWebView().
        setupWebView();
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);

        result.addView(webView);

        overlayView = new TVVideoOverlayView(getContext());
        overlayView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the WebView so that it draws over the page.
        result.addView(overlayView);

        return result;
    }

    public void setupWebView() {
        WebSettings webSettings = getWebView().getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.setWebChromeClient(new TTChromeClient());
    }

    @Override
    public void onBind(News news) {
        super.onBind(news);

        this.news = news;

        // Reset on every bind since the holder is reused. The overlay shows only when TV mode is
        // active and the item allows it, and then the page is cleared. A null link clears it too.
        overlayView.setVisibility(View.GONE);

        if (TVManager.getInstance().isActive() && news.getAllowTVMode()) {
            webView.loadUrl("about:blank");
            overlayView.setVisibility(View.VISIBLE);
            overlayView.load(news);
        } else if (news.getLink() != null) {
            bind(news);
        } else {
            webView.loadUrl("about:blank");
        }
    }

    /**
     * onBind reaches this only when TV mode is off or not allowed and the link is not null.
     */
    public void bind(News news) {
        webView.loadUrl(news.getLink());
    }

    @Override
    public void show() {
        // The WebView resumes only outside active TV mode, once an item is bound, and when that
        // item allows TV mode; in every other case show does nothing.
        if (webView != null && !TVManager.getInstance().isActive()) {
            if (news != null) {
                if (news.getAllowTVMode()) {
                    webView.onResume();
                }
            }
        }
    }

    @Override
    public void hide() {
        // Uses the same three conditions as show, but pauses the WebView instead.
        if (webView != null && !TVManager.getInstance().isActive()) {
            if (news != null) {
                if (news.getAllowTVMode()) {
                    webView.onPause();
                }
            }
        }
    }
}
