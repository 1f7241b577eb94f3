/*
 * Asks the "creativity/getContentsBySpaceProgramatic" endpoint for the contents of one ad space
 * through Retrofit. The enqueued call's outcome goes to a TTCallback built from the caller's
 * listener and this DAO's Retrofit instance.
 */
package com.obrinex.adserver.dao;

import android.content.Context;

import com.obrinex.adserver.model.TTAdContentDTO;
import com.obrinex.adserver.util.TTResultListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class TTAdServerDAO extends TTGenericDAO {

    public TTAdServerDAO(Context context) {
        super(context);
    }

    public void getContentBySpace(String spaceID, String deviceType, String internetType, String resolution, String timeZone, Integer limit, final TTResultListener<List<TTAdContentDTO>> listener) {
        TTAdServerREST service =
                getRetrofit().create(TTAdServerREST.class);
        // Arguments follow the interface order, with device first and spaceID second. The OS is
        // fixed to "Android" and both version fields to "2.0".
        Call<List<TTAdContentDTO>> call = service.getContentsBySpace(deviceType, spaceID, "Android", "2.0", internetType, "2.0", resolution, limit);
        call.enqueue(new TTCallback<>(listener, this.getRetrofit()));
    }

    private interface TTAdServerREST {
        /**
         * Retrofit leaves out any query parameter whose value is null, so a null limit or
         * resolution is simply not sent.
         */
        @GET("creativity/getContentsBySpaceProgramatic")
        Call<List<TTAdContentDTO>> getContentsBySpace(
                @Query("device") String deviceType,
                @Query("spaceID") String spaceID,
                @Query("SO") String os,
                @Query("version") String version,
                @Query("internetType") String internetType,
                @Query("libraryVersion") String libraryVersion,
                @Query("resolution") String resolution,
                @Query("limit") Integer limit);

    }

}
