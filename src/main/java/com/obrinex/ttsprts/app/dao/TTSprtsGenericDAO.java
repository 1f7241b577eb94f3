/*
 * Supplies the base URL and the API key header for the app's DAOs, choosing between two backends
 * from the creator manager's credentials on every call.
 */
package com.obrinex.ttsprts.app.dao;

import android.content.Context;

import com.obrinex.ttsprts.core.dao.TTGenericDAO;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;

import java.util.HashMap;
import java.util.Map;

public class TTSprtsGenericDAO extends TTGenericDAO {

    private static String ttsprtsURL = "https://app-api.example/webapi/v2/";
    private static String esportsURL = "https://esports-api.example/api/front/";

    public TTSprtsGenericDAO(Context context, TTCreatorManager creatorManager) {
        super(context, creatorManager);
    }

    @Override
    protected String getBaseURL() {
        // A ttsprts-url credential wins over both built-in URLs. Without it, the esports URL is
        // used whenever an esports key exists, and the default one otherwise.
        String baseURLOverrider = getCreatorManager().getCredential("ttsprts-url");
        return (baseURLOverrider != null ? baseURLOverrider : (isEsports() ? esportsURL : ttsprtsURL));
    }

    protected boolean isEsports() {
        return getCreatorManager().getCredential("ttesports-key") != null;
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The apiKey header carries the esports key when present, else the ttsprts key, so the URL
        // and key come from the same backend unless the URL override is set.
        headers.put("apiKey", getCreatorManager().getCredential((isEsports() ? "ttesports-key" : "ttsprts-key")));
        return headers;
    }
}
