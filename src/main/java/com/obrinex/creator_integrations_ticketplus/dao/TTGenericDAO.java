/*
 * Builds the HTTP stack shared by the DAO classes and runs the OAuth token flows. The constructor
 * assembles an OkHttp client whose interceptors add headers from getHeaders and query parameters
 * from getParameters to every request and log upload progress, then binds it to a Gson-backed
 * Retrofit at getBaseURL. Subclasses reach the Retrofit through getRetrofit and may override those
 * three hooks. credentialFlow and refreshFlow send token requests through UserController and store
 * the result with LibAuthUtil, whose stored token getHeaders reads on later requests.
 */
package com.obrinex.creator_integrations_ticketplus.dao;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrinex.creator_integrations_ticketplus.R;
import com.obrinex.creator_integrations_ticketplus.controller.UserController;
import com.obrinex.creator_integrations_ticketplus.exceptions.AuthenticationException;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestAuth;
import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.util.LibAuthUtil;
import com.zhy.http.okhttp.request.CountingRequestBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TTGenericDAO {

    private final String TAG = TTGenericDAO.class.getName();
    private Retrofit retrofit;
    private Context context;

    /**
     * Runs once per DAO instance, so each subclass object owns its own client and Retrofit.
     * Because getBaseURL is called here, inside the parent constructor, an override must not rely
     * on subclass fields, which are not yet assigned.
     */
    public TTGenericDAO(final Context context) {
        this.context = context;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.readTimeout(600, TimeUnit.SECONDS);
        httpClient.connectTimeout(600, TimeUnit.SECONDS);
        // Added first among application interceptors, so at BASIC level it logs the method and URL
        // before the header and query interceptors below change the request.
        httpClient.addInterceptor(logging);

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder()
                        .method(original.method(), original.body());

                // getHeaders runs per request, so a token saved after construction is picked up;
                // if gathering headers throws, the request goes on without the added headers.
                try {
                    Map<String, String> headers = getHeaders();
                    for (String key : headers.keySet()) {
                        requestBuilder.addHeader(key, headers.get(key));
                    }
                } catch (Exception e){}

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                HttpUrl.Builder urlBuilder = original.url().newBuilder();
                // The base getParameters returns an empty map, leaving URLs unchanged; a subclass
                // entry k=v would be appended as a query parameter to every request.
                Map<String, String> parameters = getParameters();
                for (String key : parameters.keySet()) {
                    urlBuilder.addQueryParameter(key, parameters.get(key));
                }
                HttpUrl url = urlBuilder.build();
                Request.Builder requestBuilder = original.newBuilder()
                        .url(url);
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        // Wraps request bodies to log upload progress
        httpClient.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // As a network interceptor it sees the final request; bodyless requests such as
                // the GETs here pass straight through.
                if (request.body() == null) {
                    return chain.proceed(request);
                }

                Request progressRequest = request.newBuilder()
                        .method(request.method(), new CountingRequestBody(request.body(), new CountingRequestBody.Listener() {
                            @Override
                            public void onRequestProgress(long bytesWritten, long contentLength) {
                                // Logs the uploaded fraction, e.g. 512 of 2048 bytes prints 0.25.
                                Log.v("REQUEST PROGRESS", (1.0 * bytesWritten) / contentLength + "");
                            }
                        }))
                        .build();

                return chain.proceed(progressRequest);
            }
        });

        OkHttpClient client = httpClient.build();

        Gson gson = new GsonBuilder()
                .create();

        // Gson parses JSON for typed calls; calls declared with ResponseBody bypass it and get the
        // raw body.
        this.retrofit = new Retrofit.Builder()
                .baseUrl(this.getBaseURL())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    protected Map<String, String> getParameters() {
        return new HashMap<>();
    }

    /**
     * Called for every request by the header interceptor; Authorization is added only when the
     * stored token is not blank, so requests before any login carry just the X-Interface and
     * Accept headers.
     */
    protected Map<String,String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Interface", "YOUR_X_INTERFACE_ID");
        headers.put("Accept", "application/json");
        if (!LibAuthUtil.tokenAuth(getContext()).trim().isEmpty()) {
            headers.put("Authorization", LibAuthUtil.tokenAuth(getContext()));
        }
        return headers;
    }

    /**
     * Every REST path in the subclasses resolves against this base; its trailing slash lets
     * relative paths such as sales append to it.
     */
    protected String getBaseURL() {
        return "https://api-demo.example/api/";
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Requests an app-level token with client id, secret, grant type and scope from string
     * resources; the listener's success fires only after the response has been saved through
     * LibAuthUtil.
     */
    public void credentialFlow(final TTResultListener<ResponseAuth> listener) {
        RequestAuth obj = new RequestAuth();
        obj.setClientId(getContext().getString(R.string.client_id));
        obj.setClientSecret(getContext().getString(R.string.client_secret));
        obj.setGrantType(getContext().getString(R.string.grant_type_client));
        obj.setScope(getContext().getString(R.string.scope_public));
        new UserController(getContext()).auth(obj, new TTResultListener<ResponseAuth>() {
            @Override
            public void success(ResponseAuth responseAuth) {
                Log.e(TAG, "success()");
                try {
                    LibAuthUtil.saveAuth(responseAuth, getContext());
                    listener.success(responseAuth);
                } catch (AuthenticationException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(TTError e) {
                listener.error(e);
            }
        });
    }

    /**
     * Reports through success(Boolean) only, never error: true when the stored token is still
     * valid or a refresh succeeded and was saved, false otherwise.
     */
    public void refreshFlow(final TTResultListener<Boolean> listener) {
        String refreshToken = LibAuthUtil.refreshTokenAuth(context);
        // With no stored refresh token there is nothing to exchange, so the call ends with false
        // at once.
        if (refreshToken != null && !refreshToken.isEmpty()) {
            if (LibAuthUtil.isValid(context)) {
                listener.success(true);
            } else {
                RequestAuth obj = new RequestAuth();
                obj.setClientId(getContext().getString(R.string.client_id));
                obj.setClientSecret(getContext().getString(R.string.client_secret));
                // Exchanges the stored refresh token for a new one using the same client
                // credentials.
                obj.setGrantType("refresh_token");
                obj.setRefreshToken(refreshToken);
                new UserController(getContext()).auth(obj, new TTResultListener<ResponseAuth>() {
                    @Override
                    public void success(ResponseAuth responseAuth) {
                        Log.e(TAG, "success()");
                        try {
                            LibAuthUtil.saveAuth(responseAuth, getContext());
                            listener.success(true);
                        } catch (AuthenticationException e) {
                            e.printStackTrace();
                            listener.success(false);
                        }
                    }

                    @Override
                    public void error(TTError e) {
                        // A server or network error from the token request is folded into false
                        // rather than passed on as a TTError.
                        listener.success(false);
                    }
                });
            }

        } else {
            listener.success(false);
        }
    }
}
