/*
 * Shows one News item passed in the launching intent under "news": a network and date line, an
 * optional icon, a header image, the title, and an HTML body in a WebView. onCreate must run
 * initViews before setListeners and bindViews because both use the views found there; text styling
 * and WebView setup come afterwards. The WebView handles every link click itself, opening only
 * http/https links through a chooser. After each page load it calls back through a JavaScript
 * interface named "MyApp", so resize() can make the WebView as tall as its content. The share
 * button sends the news link as plain text and is disabled for three seconds after each press.
 */
package com.obrinex.ttsprts.app.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.component.CustomNestedScrollView;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.News;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDateUtil;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.activity.TTGenericActivity;

public class TTSNewsDetailActivity extends TTGenericActivity {
    protected News news;
    protected TextView dateTextView;
    protected ImageView iconImageView;
    private ImageView newsImage;
    private TextView newsTitle;
    private WebView newsBody;

    private CustomNestedScrollView nestedScrollView;
    private ImageButton toolbarBackButton;
    private ImageButton toolbarShareButton;

    /**
     * The chooser starts only if some activity accepts a text/plain ACTION_SEND; otherwise the
     * press does nothing.
     */
    protected void shareWithAllSocialMedia() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, news.getLink());

        Intent chooser = Intent.createChooser(shareIntent, "Compartir con");

        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(chooser);
        }
    }
    /**
     * Bound to the main looper so delayed tasks, such as re-enabling the share button, run on the
     * UI thread.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // The launching intent must carry a Serializable News under "news"; with no extras,
        // getExtras() returns null and this line throws.
        news = (News) getIntent().getExtras().getSerializable("news");
        handler = new Handler(getMainLooper());

        initViews();
        setListeners();
        bindViews();

        dateTextView.setTextColor(TTColor.textDark());
        dateTextView.setTextSize(12);
        TTFont.applyFont(this, dateTextView, TTFontVariable.light);

        newsTitle.setTextColor(TTColor.textDark());
        newsTitle.setTextSize(20);
        TTFont.applyFont(this, newsTitle, TTFontVariable.regular);

        // JavaScript must be on for the "javascript:" URL in onPageFinished and the "MyApp" bridge
        // to run.
        newsBody.getSettings().setJavaScriptEnabled(true);
        newsBody.setBackgroundColor(Color.TRANSPARENT);


        newsBody.setWebViewClient(new WebViewClient() {

            // Returning true in both overloads keeps the WebView on the article; any link is
            // passed to handleOpenURL instead of loading in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                handleOpenURL(
                        Uri.parse(url)
                );
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The API check only decides whether handleOpenURL is called; true is returned
                // either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    handleOpenURL(
                            request.getUrl()
                    );
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reads the body's rendered height in CSS pixels and sends it to resize() through
                // the interface registered below.
                newsBody.loadUrl("javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }
        });
        // Exposes this activity to page scripts under "MyApp"; only methods marked
        // @JavascriptInterface, here resize, can be called.
        newsBody.addJavascriptInterface(this, "MyApp");
    }

    /**
     * Only http and https links open, in a chooser; other schemes such as "mailto:" are ignored.
     */
    protected void handleOpenURL(Uri url) {
        if (url.getScheme().equals("http") || url.getScheme().equals("https")) {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, url), "Abrir en:"));
        }
    }

    /**
     * Called on the WebView's JavaScript bridge thread, so the layout change is posted to the UI
     * thread. The height is the CSS height times the screen density plus 40dp: for example, 500 at
     * density 2.0 gives 1000 px plus the 40dp converted by TTDimensionsUtil.
     */
    @JavascriptInterface
    public void resize(final float height) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                newsBody.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(height * getResources().getDisplayMetrics().density) + TTDimensionsUtil.dpToPx(40)));
            }
        });
    }

    private void initViews() {
        nestedScrollView = (CustomNestedScrollView) findViewById(R.id.scroll);
        newsImage = (ImageView) findViewById(R.id.newsImage);
        newsTitle = (TextView) findViewById(R.id.title);
        dateTextView = (TextView) findViewById(R.id.dateTextView);
        iconImageView = (ImageView) findViewById(R.id.iconImageView);
        newsBody = (WebView) findViewById(R.id.description);
        toolbarBackButton = (ImageButton) findViewById(R.id.ch_news_detail_toolbar_back_button);
        toolbarShareButton = (ImageButton) findViewById(R.id.ch_news_detail_toolbar_share_button);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        newsBody.loadDataWithBaseURL("","", "text/html", "UTF-8", "");
    }

    private void setListeners() {
        toolbarBackButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
        );
        toolbarShareButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWithAllSocialMedia();
                        // Disabling the button stops repeated taps from stacking choosers; the
                        // handler re-enables it after 3000 ms.
                        toolbarShareButton.setEnabled(false);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toolbarShareButton.setEnabled(true);
                            }
                        }, 3000);
                    }
                }
        );
    }
    private void bindViews() {
        // With a date, the line reads as the network name, then " | ", then the TTDateUtil.parse
        // output; without one, only the network name is shown.
        String eventTitle = news.getNetwork();
        if (news.getDate() != null) {
            eventTitle += " | " + TTDateUtil.parse(news.getDate(), news.getDateFormat());
        }
        dateTextView.setText(eventTitle);

        if (news.getIconURL() != null) {
            Glide.with(this).load(news.getIconURL()).into(iconImageView);
            if (TTCreatorManager.getInstance().getApplication().getStyle().equalsIgnoreCase("Buptula"))
                iconImageView.setColorFilter(TTColor.textDark(), PorterDuff.Mode.MULTIPLY);
        }

        Glide.with(this).load(news.getImageURL()).into(newsImage);

        newsTitle.setText(news.getTitle());

        String body = "";
        if (news.getBody() != null) body = news.getBody();
        // Html.fromHtml reduces the body to plain text with the tags stripped; this text is used
        // only in the title branch below.
        body = Html.fromHtml(body).toString();

        // When the title equals the network, the plain-text body replaces the title and the
        // WebView stays empty. Otherwise bodyHTML, when present, is wrapped in a page that maps
        // the regular asset font to body text with a 30px margin.
        if (news.getTitle().equals(news.getNetwork())) {
            newsTitle.setText(body);
        } else if (news.getBodyHTML() != null) {
            /* Agrego el estilo 'font-family: MyFont;src: url("file:///android_asset/" + path + "")}'
               para poder bindear la fuente del recurso local con la fuente que quiero que use el wv para renderizar el HTML*/
            body = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/" + TTFont.getInstance().pathForVariable(TTFontVariable.regular) + "\")}body {font-family: MyFont;font-size: 12pt; margin: 30px}</style></head><body>";
            body += news.getBodyHTML();
            body += "</body></html>";
            newsBody.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);

        }

        // Letting the scroll view take focus before its children keeps a focused child, such as
        // the WebView, from pulling the scroll position down, so fullScroll(FOCUS_UP) leaves the
        // article at its top.
        nestedScrollView.setFocusableInTouchMode(true);
        nestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        nestedScrollView.fullScroll(ScrollView.FOCUS_UP);

    }
}
