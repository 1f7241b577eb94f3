/*
 * Builds one Retrofit per DAO on an OkHttp client whose interceptor adds the API key to each
 * outgoing request. Gson decodes TTAdContentDTO through the registered serializer and every other
 * type by default. Callers reach the Retrofit and the Context through the getters.
 */
package com.obrinex.adserver.dao;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.adserver.model.TTAdContentDTO;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the ad server DAOs: a Retrofit on the ad server's web API that sends the API key given
 * to TTAdServerManager.initialize in the apiKey header of every request, and reads contents with
 * ContentDTOGsonSerializer.
 */
public class TTGenericDAO {

    /**
     * Relative endpoint paths resolve under /webapi/, and Retrofit requires the trailing slash.
     */
    private static final String BASE_URL = "https://adserver.example/webapi/";

    private Context context;
    private Retrofit retrofit;

    public TTGenericDAO(Context context) {
        this.context = context;

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // The key is read from the TTAdServerManager singleton on each request
                        // rather than at construction, so a key set after the DAO is built is
                        // still sent. header() replaces any apiKey already on the request.
                        Request request = chain.request().newBuilder()
                                .header("apiKey", TTAdServerManager.getInstance().getApiKey())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(TTAdContentDTO.class, new ContentDTOGsonSerializer())
                .create();

        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Context getContext() {
        return context;
    }
}
