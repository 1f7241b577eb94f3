/*
 * Displays the page named by the launching intent's "url" extra in a WebView with JavaScript
 * enabled, under a toolbar titled from the "title" extra. The toolbar is styled only when TTCStyle
 * has a current style. Load errors appear as short toasts, and the loader bar is hidden once a
 * page starts loading.
 */
package com.obrinex.ttsprts.core.view.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.manager.style.TTCStyle;

public class TTSWebViewActivity extends TTGenericActivity {

    protected Toolbar toolbar;
    protected TextView toolbarTitleTextView;
    protected FrameLayout rightContainerView;
    protected WebView webView;
    protected ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ttsweb_view);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitleTextView = (TextView) findViewById(R.id.toolbarTitleTextView);
        rightContainerView = (FrameLayout) findViewById(R.id.rightContainerView);
        webView = (WebView)findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.webViewLoader);

        ButterKnife.bind(this);

        //Toolbar
        if(TTCStyle.current() != null) {
            TTCStyle.current().setupToolbar(toolbar, this);
            TTCStyle.current().loadTitleTextView(toolbarTitleTextView, this.getIntent().getStringExtra("title"), this);
        }

        webView.getSettings().setJavaScriptEnabled(true);

        // Kept in a local because inside the anonymous client `this` refers to the WebViewClient,
        // not the activity.
        final Activity activity = this;

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            //Forward to the legacy error callback
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Request-based errors are converted to the older signature, so both callbacks end
                // in the same toast showing the error description.
                onReceivedError(webView, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            //Hide progress bar after page started
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loader is only hidden here and never shown again, so later navigations
                // inside the page do not bring it back.
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

        //Load Url
        if(this.getIntent().getExtras() != null && this.getIntent().getExtras().get("url") != null)
            webView.loadUrl(this.getIntent().getExtras().getString("url"));
    }
}
