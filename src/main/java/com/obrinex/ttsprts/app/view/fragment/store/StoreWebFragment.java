/*
 * Shows a store web page inside the fragment once the fragment becomes visible. The page address
 * comes from the creator manager's store-url credential; when that is null nothing is set up or
 * loaded. Each visible call enables JavaScript and DOM storage, installs fresh clients and reloads
 * the URL, and the client shows the progress bar while a page loads.
 */
package com.obrinex.ttsprts.app.view.fragment.store;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class StoreWebFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.webView)
    protected WebView webView;

    @BindView(R.id.storeWebViewLoader)
    protected ProgressBar progressBar;

    @Override
    public void visible() {
        super.visible();
        if (getCredential() != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public Bitmap getDefaultVideoPoster() {
                    // Placeholder poster when the WebView provides none
                    if (super.getDefaultVideoPoster()==null) {
                        return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                    }
                    return super.getDefaultVideoPoster();
                }
            });
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Forwards the request-based callback to the older overload, whose body is
                    // empty, so load errors change nothing on screen.
                    onReceivedError(
                            view,
                            error.getErrorCode(),
                            error.getDescription().toString(),
                            request.getUrl().toString()
                    );
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                }
                @Override
                public void onPageStarted(WebView view, String storeURL, Bitmap favicon) {
                    // The loader is shown while a page loads and hidden when it finishes.
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            });
            webView.loadUrl(getCredential());
        }
    }

    /**
     * Reads the store-url credential from the shared creator manager; visible treats null as no
     * store configured.
     */
    public String getCredential() {
        return TTCreatorManager.getInstance().getCredential("store-url");
    }


    @Override
    protected int getMainLayout() {
        return R.layout.fragment_shop_web;
    }
}
