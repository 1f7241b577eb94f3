/*
 * Shows the privacy policy as a frameless dialog with a toolbar, a WebView and a Cancel/Accept
 * button bar. The page address comes from the "terms-url" credential of TTCreatorManager, and if
 * there is none the WebView loads nothing. Cancel only closes the dialog, while Accept first calls
 * the optional listener and then closes it, so the caller learns about acceptance only through
 * accept(). Views are bound in onCreateView before onLoadView styles them, and onLoadView reads
 * every bound field.
 */
package com.obrinex.ttsprts.app.view.fragment.privacy;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.style.TTCStyle;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class PrivacyPolicyDialogFragment extends DialogFragment {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbarTitleTextView)
    protected TextView toolbarTitleTextView;
    @BindView(R.id.webView)
    protected WebView webView;
    @BindView(R.id.buttonContainerView)
    protected LinearLayout buttonContainerView;
    @BindView(R.id.cancelButton)
    protected Button cancelButton;
    @BindView(R.id.acceptButton)
    protected Button acceptButton;
    @BindView(R.id.lineView)
    protected View lineView;

    private PrivacyPolicyDialogFragmentListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called here in onCreate, before the dialog is built. STYLE_NO_FRAME
        // leaves the content without a window frame.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_policy_dialog, container, false);
        // Binding must come before onLoadView, which uses every bound field; a missing view fails
        // here instead of later.
        ButterKnife.bind(this, view);
        onLoadView();
        return view;
    }
    private void onLoadView(){

        TTCStyle.current().setupToolbar(toolbar, getContext());
        // The visible toolbar title, like both button labels, is looked up through
        // TTDictionary.get using a fixed key.
        TTCStyle.current().loadTitleTextView(toolbarTitleTextView, TTDictionary.get("POLÍTICAS DE PRIVACIDAD"), getContext());

        buttonContainerView.setBackgroundColor(TTColor.secondary());

        cancelButton.setBackground(null);
        cancelButton.setText(TTDictionary.get("CANCELAR"));
        cancelButton.setTextColor(TTColor.textLight());
        // setTextSize with a plain number uses scaled pixels, so both buttons follow the user's
        // font size setting.
        cancelButton.setTextSize(18);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TTFont.applyFont(this.getContext(), cancelButton, TTFontVariable.bold);

        acceptButton.setBackground(null);
        acceptButton.setText(TTDictionary.get("ACEPTAR"));
        acceptButton.setTextColor(TTColor.textLight());
        acceptButton.setTextSize(18);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog closes after Accept whether or not a
                // listener was set.
                if (listener != null){
                    listener.accept();
                }
                dismiss();
            }
        });
        TTFont.applyFont(this.getContext(), acceptButton, TTFontVariable.bold);

        lineView.setBackgroundColor(TTColor.textLight());
        // The thin divider uses the light text colour at half opacity.
        lineView.setAlpha(0.5f);

        String stringURL = TTCreatorManager.getInstance().getCredential("terms-url");
        // With no URL, the WebView keeps its default settings and no client is installed.
        if (stringURL != null){

            WebSettings webSettings = webView.getSettings();
            // JavaScript is turned on for the loaded policy page.
            webSettings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient(){

                @Override
                public void onPageFinished(WebView view, String url) {
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                }

                // Forward to the legacy error callback
                @TargetApi(android.os.Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                    // The WebResourceRequest/WebResourceError overload is only called on API 23
                    // and later. It passes on the error code, the description text and the failing
                    // URL.
                    onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                }
            });
            // Setting the client before loadUrl means the custom callbacks also apply to the first
            // page load.
            webView.loadUrl(stringURL);
        }
    }
    public PrivacyPolicyDialogFragmentListener getListener() {
        return listener;
    }
    /**
     * Set this before Accept is tapped; the listener field holds only one listener at a time.
     */
    public void setListener(PrivacyPolicyDialogFragmentListener listener) {
        this.listener = listener;
    }


    public interface PrivacyPolicyDialogFragmentListener {
        void accept();
    }
}
