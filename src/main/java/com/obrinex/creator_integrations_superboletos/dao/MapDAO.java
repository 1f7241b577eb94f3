/*
 * Fetches a presentation's price zones from the map endpoint. priceZones encrypts the presentation
 * ID and element type with the shared API secret and sends them with the plain API key through
 * MapREST. It hands the reply to a TTSBCallback, which reports success only when the HTTP call
 * succeeded and the body is absent or carries code "200".
 */
package com.obrinex.creator_integrations_superboletos.dao;

import android.content.Context;

import com.obrinex.creator_integrations_superboletos.model.dto.PriceZoneDTO;
import com.obrinex.creator_integrations_superboletos.util.AESEncryption;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * DAO for services related to maps
 */
public class MapDAO extends TTSBGenericDAO {

    public MapDAO(Context context, TTCreatorManager creatorManager) {
        super(context, creatorManager);
    }

    /**
     * Returns the price zones of the presentation
     * @param listener Service listener
     * @param presentationID Presentation ID
     * @param elementType The type of the element
     */
    public void priceZones(final TTResultListener<PriceZoneDTO> listener, final String presentationID, final String elementType) {
        MapREST service = getRetrofit().create(MapREST.class);
        String encryptedPresentationID = "";
        String encryptedElementType = "";
        // If the first encryption throws, both values stay empty; if only the second throws, just
        // the element type does. The stack trace is printed and the request is still sent.
        try {
            encryptedPresentationID = AESEncryption.encrypt(presentationID, getApiSecret());
            encryptedElementType = AESEncryption.encrypt(elementType, getApiSecret());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Call<PriceZoneDTO> call = service.priceZones(encryptedPresentationID, getApiKey(), encryptedElementType);
        call.enqueue(new TTSBCallback<>(new TTResultListener<PriceZoneDTO>() {
            @Override
            public void success(PriceZoneDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    private interface MapREST {
        /**
         * The encrypted presentation ID goes into the path and the element type into a query
         * parameter; Retrofit URL-encodes both.
         */
        @GET("map/{presentation_id}/priceZones")
        Call<PriceZoneDTO> priceZones(@Path("presentation_id") String presentationID, @Query("api_key") String apiKey, @Query("element_type") String elementType);
    }
}
