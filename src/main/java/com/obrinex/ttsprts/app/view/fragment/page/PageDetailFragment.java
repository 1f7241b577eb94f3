/*
 * Shows one content page as HTML in a WebView. onLoadView sets up the web view, then gets the page
 * key, first from the "pageKey" argument and otherwise from the section's analytics tag. It
 * requests the page with that key and loads its body after swapping a font placeholder for the
 * configured font name. The progress bar is hidden as soon as a page starts loading or an error is
 * reported. With no key, no request is made and the web view stays empty.
 */
package com.obrinex.ttsprts.app.view.fragment.page;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.news.TTNewsController;
import com.obrinex.ttsprts.app.util.webView.MyChromeClient;
import com.obrinex.ttsprts.app.util.webView.MyWebViewClient;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.news.TTPageDTO;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class PageDetailFragment extends TTButterKnifeGenericFragment{
    @BindView(R.id.webView)
    protected WebView webView;
    @BindView(R.id.progressBarPageFlow)
    protected ProgressBar progressBar;
    private String key;
    private MyChromeClient chromeClient;

    @Override
    protected void onLoadView() {
        super.onLoadView();
        // The clients and JavaScript must be set before any content is loaded, so setup comes
        // before the request.
        setupWebView();
        // getArgs has to fill key before the null check below.
        getArgs();
        if(key != null){
            TTNewsController newsController = new TTNewsController(getContext());
            newsController.page(key, new TTResultListener<TTPageDTO>() {
                @Override
                public void success(TTPageDTO data) {
                    loadWebview(data.getBodyHTML());
                }

                @Override
                public void error(TTError error) {
                    showError(error);
                }
            });
        }
    }

    private void setupWebView(){
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new MyChromeClient(getActivity()));
        webView.setWebViewClient(new MyWebViewClient(getContext()){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is hidden when loading starts, not when it finishes.
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.INVISIBLE);
            }
        });

        // This static switch affects every WebView in the process, and here it is turned on only
        // when the app is built as debuggable.
        if(getContext() != null && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0){
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    private void getArgs(){
        // A "pageKey" argument, as PageFlowFragment passes, wins over the section tag.
        if(getArguments() != null && getArguments().getSerializable("pageKey") != null){
            key = (String) getArguments().getSerializable("pageKey");
        } else if(getSection() != null && getSection().getAnalyticsTag() != null){
            key = getSection().getAnalyticsTag();
        }
    }

    private void loadWebview(String data){
        String html = getHtmlData(data);
        // A null base URL makes the WebView use "about:blank" as the page's origin.
        webView.loadDataWithBaseURL(null,html,"text/html", "UTF-8", null);
    }

    private String getHtmlData(String bodyHTML) {
        // If any link in the chain from application to font is missing, the body is returned
        // unchanged.
        if(TTCreatorManager.getInstance().getApplication() != null &&
                TTCreatorManager.getInstance().getApplication().getVersion() != null &&
                TTCreatorManager.getInstance().getApplication().getVersion().getSettings()!= null &&
                TTCreatorManager.getInstance().getApplication().getVersion().getSettings().getFont() != null) {

            // Every "TTFONT" in the body is replaced; for example, with the font set to "Roboto",
            // "font-family:TTFONT" becomes "font-family:roboto".
            bodyHTML = bodyHTML.replace("TTFONT", TTCreatorManager.getInstance().getApplication().getVersion().getSettings().getFont().toLowerCase());
        }
        return bodyHTML;
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_page_detail;
    }
}
