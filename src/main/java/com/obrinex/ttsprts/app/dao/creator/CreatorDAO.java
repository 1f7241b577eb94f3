/*
 * Wraps the creator-side web API: logging in, reading an application's version record, and listing
 * or sending push messages. Each public method builds a Retrofit proxy from the private
 * CreatorREST interface, enqueues one asynchronous call, and relays the success or error unchanged
 * to the caller's listener through a TTCallback. The two push methods read the "ttpush-key"
 * credential from the creator manager given to the constructor and call absolute URLs. login and
 * getVersion use paths relative to the base URL this class supplies.
 */
package com.obrinex.ttsprts.app.dao.creator;

import android.content.Context;

import com.obrinex.ttsprts.core.dao.TTCallback;
import com.obrinex.ttsprts.core.dao.TTGenericDAO;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCApplication;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.creator.PushDTO;
import com.obrinex.ttsprts.core.model.creator.TTResultDTO;
import com.obrinex.ttsprts.core.model.creator.UserInfoDTO;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class CreatorDAO extends TTGenericDAO {

    private interface CreatorREST {
        @FormUrlEncoded
        @POST("user/login")
        Call<UserInfoDTO> login(@Field("email") String email, @Field("password") String password);

        @GET("application/version")
        Call<TTCApplication> version(@Header("apiKey") String apiKey);

        /**
         * The annotation has no path, so the caller must supply the whole target through the url
         * argument.
         */
        @FormUrlEncoded
        @POST
        Call<TTResultDTO> sendPush(@Url String url, @Field("app_id") String appID,
                                   @Field("platforms") String platforms, @Field("message") String message,
                                   @Header("apiKey") String apiKey);

        @GET
        Call<List<PushDTO>> push(@Url String url, @Header("apiKey") String apiKey);
    }

    public CreatorDAO(Context context, TTCreatorManager manager) {
        super(context, manager);
    }

    /**
     * The credentials travel as form fields in a POST body rather than in the URL. The result
     * arrives later on the listener, not as a return value.
     */
    public void login(String email, String password, final TTResultListener<UserInfoDTO> listener) {
        CreatorREST rest = getRetrofit().create(CreatorREST.class);

        // The anonymous listener only forwards both outcomes, so any shared response handling
        // lives in TTCallback.
        rest.login(email, password).enqueue(new TTCallback<UserInfoDTO>(new TTResultListener<UserInfoDTO>() {
            @Override
            public void success(UserInfoDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * apiKey is sent as the apiKey header, not as a query or path value.
     */
    public void getVersion(String apiKey, final TTResultListener<TTCApplication> listener) {
        CreatorREST rest = getRetrofit().create(CreatorREST.class);

        rest.version(apiKey).enqueue(new TTCallback<TTCApplication>(new TTResultListener<TTCApplication>() {
            @Override
            public void success(TTCApplication result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    public void getPushNotifications(final TTResultListener<List<PushDTO>> listener) {
        // The key is read on every call, so a credential changed in the manager takes effect on
        // the next request.
        String apiKey = getCreatorManager().getCredential("ttpush-key");
        CreatorREST rest = getRetrofit().create(CreatorREST.class);

        rest.push("https://push.appmaker.example/webapi/message/lastSent", apiKey).enqueue(new TTCallback<List<PushDTO>>(new TTResultListener<List<PushDTO>>() {
            @Override
            public void success(List<PushDTO> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    public void sendPush(String message, final TTResultListener<TTResultDTO> listener) {
        String apiKey = getCreatorManager().getCredential("ttpush-key");
        CreatorREST rest = getRetrofit().create(CreatorREST.class);

        // The same key fills both the app_id form field and the apiKey header. The platforms value
        // is fixed here rather than taken as a parameter.
        rest.sendPush("https://push.appmaker.example/webapi/message/send", apiKey,
                "1,2", message, apiKey)
                .enqueue(new TTCallback<TTResultDTO>(new TTResultListener<TTResultDTO>() {
            @Override
            public void success(TTResultDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * This is the root for login and version. The push calls do not depend on it because their
     * URLs are absolute.
     */
    @Override
    protected String getBaseURL() {
        return "https://creator.appmaker.example/webapi/";
    }
}
