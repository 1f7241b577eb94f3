/*
 * Fetches a single content page by key from the pages section of the social API. page reads the
 * "ttsocial-key" credential, sends it as the apiKey header with the page key as the key query, and
 * relays the TTCallback outcome unchanged.
 */
package com.obrinex.ttsprts.app.dao.news;

import android.content.Context;

import com.obrinex.ttsprts.core.dao.TTCallback;
import com.obrinex.ttsprts.core.dao.TTGenericDAO;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.news.TTPageDTO;
import com.obrinex.ttsprts.core.util.TTResultListener;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public class TTPagesDAO extends TTGenericDAO {

    public interface PagesREST {
        @GET("single")
        Call<TTPageDTO> single(@Header("apiKey") String appID, @Query("key") String pageID);
    }

    public TTPagesDAO(Context context, TTCreatorManager manager) {
        super(context, manager);
    }

    /**
     * Unlike getNews, this sends the credential as stored, with no check for the placeholder
     * value. A null pageID drops the key query.
     */
    public void page(String pageID, final TTResultListener<TTPageDTO> listener) {
        String appID = getCreatorManager().getCredential("ttsocial-key");
        PagesREST rest = getRetrofit().create(PagesREST.class);

        rest.single(appID, pageID).enqueue(new TTCallback<TTPageDTO>(new TTResultListener<TTPageDTO>() {
            @Override
            public void success(TTPageDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Retrofit needs a base URL ending in a slash. With the slash, the relative "single" path
     * resolves under pages instead of replacing that last segment.
     */
    @Override
    protected String getBaseURL() {
        return "https://social.sportsfeed.example/webapi/pages/";
    }
}
