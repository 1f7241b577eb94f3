/*
 * Shows a poll page in the inherited web view. It adds a transparent background and a
 * WebViewClient that handles every navigation itself, and it loads the item's link with the device
 * identifier appended.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme.GenericViewHolderContentView;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.view.activity.TTSWebViewActivity;

public class NewsThemePollViewHolder extends NewsThemeWebviewViewHolder {

    public NewsThemePollViewHolder(View itemView, Context c, Class<? extends GenericViewHolderContentView> theme) {
        super(itemView, c, theme);
    }

    @Override
    public void setupWebView() {
        getWebView().setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = getWebView().getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // The parent's setupWebView repeats these settings and sets the chrome client, so only the
        // background and the client below are new here.
        super.setupWebView();

        getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("url:")) {
                    Intent intent = new Intent(getContext(), TTSWebViewActivity.class);
                    intent.putExtra("url", url.replaceAll("url:", ""));
                    getContext().startActivity(intent);
                }
                // Returning true for every URL stops the WebView from navigating itself. Only
                // links starting with "url:" do anything: they open TTSWebViewActivity with every
                // "url:" removed, so "url:page" becomes "page".
                return true;
            }
        });
    }

    @Override
    public void bind(News news) {

        // The parameter begins with "&", so it joins a query string the link already carries. When
        // TeamSession has no identifier, the value "no-identifier" is sent instead.
        String link = news.getLink() + "&deviceIdentifier=" + (TeamSession.getInstance().deviceID(getContext()) != null ? TeamSession.getInstance().deviceID(getContext()) : "no-identifier");

        getWebView().loadUrl(link);
    }
}
