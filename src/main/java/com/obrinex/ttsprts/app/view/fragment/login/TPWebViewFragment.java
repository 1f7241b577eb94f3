/*
 * Shows an event's web page in a WebView, with back, forward and reload buttons in a toolbar.
 * onLoadView reads the serialized "event" argument and styles and wires the buttons. It then
 * installs the WebView clients, turns on JavaScript and DOM storage, and loads a page URL built
 * from the event's link name and the stored auth token. Each finished page runs a kiosk script if
 * the WebView is still invisible, and calls loadButtonStates to match the buttons to the WebView
 * history. When the parent is a TTCSingleModuleLayoutFragment, the parent's right button toggles
 * the page's cart through JavaScript.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.obrinex.creator_integrations_ticketplus.model.events.ItemEvents;
import com.obrinex.creator_integrations_ticketplus.util.LibAuthUtil;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCSingleModuleLayoutFragment;

public class TPWebViewFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.webView)
    protected WebView webView;

    @BindView(R.id.toolbarLinearLayout)
    protected LinearLayout toolbarLinearLayout;

    @BindView(R.id.backButton)
    protected ImageButton backButton;

    @BindView(R.id.nextButton)
    protected ImageButton nextButton;

    @BindView(R.id.reloadButton)
    protected ImageButton reloadButton;

    /**
     * Event read from the arguments in onLoadView. Its link name becomes the path segment of the
     * loaded page, so it must be set before the URL is built.
     */
    private ItemEvents event;

    /**
     * Adds nothing to the base behaviour and only delegates to super.
     */
    @Override
    public void visible() {
        super.visible();
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_tpweb_view;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // Without arguments the event is left as it was and no cast is attempted.
        if (getArguments() != null) {
            event = (ItemEvents) getArguments().getSerializable("event");
        }

        // Only a positive resource id replaces the icon, so a name that getDrawable does not
        // resolve keeps the image set by the layout.
        int backDrawableId = getDrawable("navigation_back");
        if (backDrawableId > 0) {
            backButton.setImageDrawable(getResources().getDrawable(backDrawableId));
        }
        // A tap with no back history does nothing. loadButtonStates also disables the button in
        // that state.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });

        int nextDrawableId = getDrawable("navigation_forward");
        if (nextDrawableId > 0) {
            nextButton.setImageDrawable(getResources().getDrawable(nextDrawableId));
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });

        int refreshDrawableId = getDrawable("navigation_refresh");
        if (refreshDrawableId > 0) {
            reloadButton.setImageDrawable(getResources().getDrawable(refreshDrawableId));
        }
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

        toolbarLinearLayout.setBackgroundColor(TTColor.primary());

        // The plain WebChromeClient gives the page the default browser-chrome handling.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Forwards the request-based error callback to the four-argument overload below.
                // That overload is empty, so load errors cause no reaction in this fragment.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The page stays hidden until kiosk mode has been enabled
                if (webView.getVisibility() == View.INVISIBLE) {
                    // The script's returned string is ignored. The callback's arrival is the
                    // signal to show both the WebView and the toolbar together.
                    webView.evaluateJavascript(
                            "Ticketplus.kiosk.enable()",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    webView.setVisibility(View.VISIBLE);
                                    toolbarLinearLayout.setVisibility(View.VISIBLE);
                                }
                            }
                    );
                }
                // Runs after every finished page, so the back and forward buttons follow the
                // history as the user moves between links.
                loadButtonStates();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });

        // JavaScript has to be enabled for the kiosk and cart scripts run through
        // evaluateJavascript.
        if (webView.getSettings() != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
        }

        // Starts empty, so with no stored token the URL ends with an empty access_token value. A
        // stored value such as "Bearer abc" is reduced to "abc" before it is appended.
        String token = "";
        if (LibAuthUtil.tokenAuth(getContext()) != null) {
            token = LibAuthUtil.tokenAuth(getContext()).replace("Bearer ", "");
        }

        // The URL is a fixed base, then the event's link name, then the token as the access_token
        // query parameter.
        final String url = "https://club-demo.tickets.example/events/" + event.getLinkName() + "?access_token=" + token;

        webView.loadUrl(url);

        // The instanceof test is false for null, so it alone excludes a missing parent. The cart
        // button is set only when the shopping_cart drawable resolves.
        if (getParentFragment() != null && getParentFragment() instanceof TTCSingleModuleLayoutFragment) {
            int iconDrawableId = getDrawable("shopping_cart");
            if (iconDrawableId > 0) {
                ((TTCSingleModuleLayoutFragment) getParentFragment()).setRightButton(iconDrawableId, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The script closes the cart if it is open and opens it otherwise. The
                        // callback discards the result.
                        webView.evaluateJavascript(
                                "if(Ticketplus.cartHandler.isOpen()){Ticketplus.cartHandler.close()}else{Ticketplus.cartHandler.open()}",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                    }
                                }
                        );
                    }
                });
            }
        }
    }

    /**
     * Resets each button to disabled at half alpha, then restores full alpha and enables it only
     * when the WebView can move in that direction. This keeps the look and the clickability in
     * step.
     */
    private void loadButtonStates() {
        backButton.setEnabled(false);
        backButton.setAlpha(0.5f);

        if (webView.canGoBack()) {
            backButton.setAlpha(1f);
            backButton.setEnabled(true);
        }

        nextButton.setEnabled(false);
        nextButton.setAlpha(0.5f);

        if (webView.canGoForward()) {
            nextButton.setAlpha(1f);
            nextButton.setEnabled(true);
        }
    }
}
