package com.obrinex.ttsprts.core.dao;

import android.content.Context;

import com.obrinex.ttsprts.core.manager.TTCreatorManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of every DAO of the app. Subclasses name their server with getBaseURL and their headers
 * with getHeaders, both read from the creator manager the DAO was made with. The Retrofit client
 * is built on first use, after the subclass constructor has run.
 */
public abstract class TTGenericDAO {

    private Context context;
    private TTCreatorManager creatorManager;
    private Retrofit retrofit;

    public TTGenericDAO(Context context, TTCreatorManager creatorManager) {
        this.context = context;
        this.creatorManager = creatorManager;
    }

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Headers are read on every request, so a credential or token set later
                        // applies without rebuilding the client. A header without a value is not
                        // sent.
                        Request.Builder builder = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : getHeaders().entrySet()) {
                            if (header.getValue() != null) {
                                builder.header(header.getKey(), header.getValue());
                            }
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            // Retrofit needs the base URL to end in "/".
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseURL())
                    .addConverterFactory(getConverterFactory())
                    .client(client)
                    .build();
        }
        return retrofit;
    }

    protected Converter.Factory getConverterFactory() {
        return GsonConverterFactory.create();
    }

    /**
     * The server of this DAO, ending in "/".
     */
    protected abstract String getBaseURL();

    /**
     * Returns a new mutable map, so overrides may add to super.getHeaders().
     */
    protected Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    public TTCreatorManager getCreatorManager() {
        return creatorManager;
    }

    public Context getContext() {
        return context;
    }
}
