/*
 * Looks up the web fragment's container frame and WebView by ID and assigns them to its fields;
 * unbind clears both and throws if called a second time.
 */
package com.obrinex.ttsprts.core.view.fragment.tv.player;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.core.R;

public class WebViewPlayerFragment_ViewBinding implements Unbinder {
    private WebViewPlayerFragment target;

    @UiThread
    public WebViewPlayerFragment_ViewBinding(WebViewPlayerFragment target, View source) {
        this.target = target;

        // A missing ID or a view of another type throws with the field name, so the layout must
        // define both.
        target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", FrameLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewPlayerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerView = null;
        target.webView = null;
    }
}
