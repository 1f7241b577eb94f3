/*
 * Supplies the store web fragment with the URL to load: the section's analytics tag. When a
 * logged-in session has an access token, the token is added as the atb2c query parameter.
 */
package com.obrinex.ttsprts.app.view.fragment.webview;

import android.util.Log;

import com.obrinex.creator_integrations_login.TTCLoginProvider;
import com.obrinex.ttsprts.app.view.fragment.store.StoreWebFragment;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;

public class BoleteaWebViewFragment extends StoreWebFragment {

    @Override
    public String getCredential() {
        // A section with no analytics tag makes this return null.
        String url = getSection().getAnalyticsTag();

        if(url != null){

            TTCLoginProvider loginProvider = TTCreatorManager.getInstance().getLoginProvider();

            String accessToken = null;
            // Any failure while reading the session leaves the token null, so the plain tag is
            // returned.
            try{
                accessToken = loginProvider.getLoginSession().getAccessToken();
            }
            catch (Exception e){
            }

            // logged before the access token is appended so it never reaches the log
            Log.i("BOLETEA", url);

            // The token is added only when it exists and the provider also reports a login.
            if (accessToken != null && loginProvider.isLogged())
                url = url + "?atb2c="+accessToken;

            return url;
        }

        return null;
    }
}
