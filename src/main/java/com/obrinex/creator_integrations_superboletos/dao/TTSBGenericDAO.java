/*
 * Base class for the ticketing DAOs. It supplies the base URL and a Gson converter that runs every
 * String field through AESGsonDeserializer, and it holds the API key and secret that subclasses
 * attach to requests. Both credentials are static, so all instances share them.
 */
package com.obrinex.creator_integrations_superboletos.dao;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.obrinex.creator_integrations_superboletos.util.AESGsonDeserializer;
import com.obrinex.ttsprts.core.dao.TTGenericDAO;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public class TTSBGenericDAO extends TTGenericDAO {
    private static String apiKey;
    private static String apiSecret;

    public TTSBGenericDAO(Context context, TTCreatorManager creatorManager) {
        super(context, creatorManager);
        // A missing credential leaves any value set by an earlier DAO in place instead of clearing
        // it.
        String key = creatorManager.getCredential("superboletos-api-key");
        if (key != null) {
            apiKey = key;
        }
        String secret = creatorManager.getCredential("superboletos-api-secret");
        if (secret != null) {
            apiSecret = secret;
        }
    }

    @Override
    protected Converter.Factory getConverterFactory() {
        return GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(String.class, AESGsonDeserializer.instance()).create());
    }

    @Override
    protected String getBaseURL() {
        // Reads from the singleton manager, not the one passed to the constructor, and falls back
        // to the built-in sandbox address when no URL is registered.
        String baseURL = TTCreatorManager.getInstance().getCredential("superboletos-api-url");
        if (baseURL != null) {
            return baseURL;
        }
        return "http://sandbox.superboletos.com/api/v1/";
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static String getApiSecret() {
        return apiSecret;
    }
}
