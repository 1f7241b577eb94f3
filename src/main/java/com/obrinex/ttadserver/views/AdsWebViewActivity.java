/*
 * Shows an ad landing page in a WebView under a toolbar, reading the page address, an optional
 * toolbar color and an icon theme from the launching intent's extras. onCreate loads the page.
 * onCreateOptionsMenu picks icons by theme and by whether forward history exists. Navigation calls
 * invalidateOptionsMenu so the menu is rebuilt. The share and browser actions use the intent's
 * original url, not the page currently shown, and the page can close the activity by navigating to
 * an address that myWebClient watches for.
 */
package com.obrinex.ttadserver.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrinex.ttadserver.R;

public class AdsWebViewActivity extends AppCompatActivity {

    private WebView webView;
    private Toolbar toolbar;
    private MenuItem share_button;
    private MenuItem foward_button;
    private MenuItem refresh_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_webview);
        toolbar = findViewById(R.id.ads_web_view_toolbar);
        webView = findViewById(R.id.ads_web_view);
        setSupportActionBar(toolbar);
        // Hides the title so the toolbar shows only the navigation icon and the menu items.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(" ");
        // The navigation icon, which onCreateOptionsMenu sets to a close icon, goes through
        // onBackPressed. It therefore steps back through page history first and leaves the
        // activity only when no history remains.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The intent must carry extras. A missing or empty toolbarColor keeps the layout's color;
        // any other string goes to Color.parseColor, which accepts forms such as "#RRGGBB" and
        // throws IllegalArgumentException on text it cannot parse.
        String toolbarColor = getIntent().getExtras().getString("toolbarColor", "");
        if (!toolbarColor.equals("")) {
            toolbar.setBackgroundColor(Color.parseColor(toolbarColor));
        }
        // With a WebViewClient installed, links load inside this WebView instead of going to
        // another app, and myWebClient sees each page start.
        webView.setWebViewClient(new myWebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getExtras().getString("url"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ads_web_view_menu, menu);
        this.foward_button = menu.findItem(R.id.nextPage);
        this.refresh_button = menu.findItem(R.id.refresh);
        this.share_button = menu.findItem(R.id.share);
        // Only the exact value "black" selects the white icon set; a missing extra or any other
        // value gives the default icons.
        String theme = getIntent().getExtras().getString("theme", "white");
        if (theme.equals("black")) {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.close_white));
            toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.more_white));
            this.refresh_button.setIcon(getResources().getDrawable(R.drawable.refresh_white));
            this.share_button.setIcon(getResources().getDrawable(R.drawable.share_white));
            // This reflects history at the moment the menu is built. goForward and goBack call
            // invalidateOptionsMenu so this runs again and the icon stays current.
            if (webView.canGoForward()) {
                this.foward_button.setIcon(getResources().getDrawable(R.drawable.forward_activo_white));
            } else {
                this.foward_button.setIcon(getResources().getDrawable(R.drawable.forward_inactivo_white));
            }

        } else {
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.close));
            toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.more));
            this.refresh_button.setIcon(getResources().getDrawable(R.drawable.refresh));
            this.share_button.setIcon(getResources().getDrawable(R.drawable.share));
            if (webView.canGoForward()) {
                this.foward_button.setIcon(getResources().getDrawable(R.drawable.forward_activo));
            } else {
                this.foward_button.setIcon(getResources().getDrawable(R.drawable.forward_inactivo));
            }
        }
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch falls through to the superclass call, so the return value is whatever
        // AppCompatActivity gives for the item.
        if (item.getItemId() == R.id.refresh) {
            webView.reload();
        } else if (item.getItemId() == R.id.nextPage) {
            if (webView.canGoForward()) {
                webView.goForward();
                invalidateOptionsMenu();
            }
        } else if (item.getItemId() == R.id.share) {
            // Shares the url the activity was launched with, even after the user has moved to
            // other pages.
            String url = getIntent().getExtras().getString("url");
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, url);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Compartir con"));

        } else if (item.getItemId() == R.id.toBrowser) {
            String url = getIntent().getExtras().getString("url");
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setData(Uri.parse(url));
            startActivity(it);
        }
        return super.onOptionsItemSelected(item);
    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The ad page signals the end of the session by navigating to a "controlreturn" URL
            if (url.contains("controlreturn")) {
                finish();
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back pops WebView history first, and the menu is rebuilt so the forward icon switches to
        // its active variant.
        if (webView.canGoBack()) {
            webView.goBack();
            invalidateOptionsMenu();
        } else {
            super.onBackPressed();
        }

    }


}
