/*
 * Fetches the list of onboarding applications from a content service. Both its address and the
 * required query key come from the creator manager's credentials, and the address falls back to a
 * fixed URL. When the key is present, the Retrofit call is queued and its outcome reaches the
 * caller's listener through a TTCallback. When the key is missing, no request is sent.
 */
package com.obrinex.ttsprts.app.dao.onboarding;

import android.content.Context;
import android.util.Log;

import com.obrinex.ttsprts.app.dao.TTSprtsGenericDAO;
import com.obrinex.ttsprts.app.model.TTOnBoardingApplicationDTO;
import com.obrinex.ttsprts.core.dao.TTCallback;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class TTOnBoardingDAO extends TTSprtsGenericDAO {

    private interface TTSSOnBoardingREST {
        @GET("applications")
        Call<List<TTOnBoardingApplicationDTO>> onBordingApp(@Query("key") String fanszoneKey);
    }

    public TTOnBoardingDAO(Context context, TTCreatorManager creatorManager) {
        super(context, creatorManager);
    }

    @Override
    protected String getBaseURL() {
        String url = getCreatorManager().getCredential("cms-fanalitica-url");
        if (url != null) {
            return url;
        }
        return "https://cms.content-service.example/";
    }

    public void onBordingApp(final TTResultListener<List<TTOnBoardingApplicationDTO>> listener) {
        String fanszoneKey =  getCreatorManager().getCredential("fanszone-key");
        // Without the key the method only logs and returns, so the listener gets neither success
        // nor error, and a caller waiting on it is never notified.
        if (fanszoneKey == null) {
            Log.e("OnBoardingDAO", "Es necesario un fanszone-key para cargar los onboards.");
            return;
        }
        getRetrofit().create(TTSSOnBoardingREST.class).onBordingApp(fanszoneKey).enqueue(new TTCallback<>(new TTResultListener<List<TTOnBoardingApplicationDTO>>() {
            @Override
            public void success(List<TTOnBoardingApplicationDTO> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }
}
