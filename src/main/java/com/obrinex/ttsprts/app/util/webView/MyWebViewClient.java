package com.obrinex.ttsprts.app.util.webView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web links (http, https) in the WebView and hands every other link (intent://, music apps,
 * store and other schemes) to UriIntentHandler, which opens the app that takes it, the store, or the
 * page's fallback URL.
 */
public class MyWebViewClient extends WebViewClient {

    private final Context context;

    public MyWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        return new UriIntentHandler(context, Uri.parse(url), new UriIntentHandler.URIHandlerListener() {
            @Override
            public void launchIntent(Intent intent) {
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loadURL(String url) {
                if (url != null) {
                    view.loadUrl(url);
                }
            }

            @Override
            public void stopLoading() {
                view.stopLoading();
            }
        }).handle();
    }
}
