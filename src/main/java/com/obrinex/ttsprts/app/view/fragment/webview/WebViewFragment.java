/*
 * Returns the section's analytics tag unchanged as the URL to load, or null when the section has
 * none.
 */
package com.obrinex.ttsprts.app.view.fragment.webview;

import com.obrinex.ttsprts.app.view.fragment.store.StoreWebFragment;

public class WebViewFragment extends StoreWebFragment {

    @Override
    public String getCredential() {
        if (getSection().getAnalyticsTag() != null) {
            return getSection().getAnalyticsTag();
        }

        return null;
    }
}
