/*
 * Reads match detail from the match endpoints: formation, statistics, general information,
 * commentary posts and the event list. Every public method takes a match ID, creates a
 * TTSMatchREST proxy, enqueues one request and forwards the TTCallback result or error unchanged
 * to the listener. The class keeps no state between calls, so they can be made in any order and
 * repeated to refresh data.
 */
package com.obrinex.ttsprts.app.dao.match;

import android.content.Context;

import com.obrinex.ttsprts.app.dao.TTSprtsGenericDAO;
import com.obrinex.ttsprts.app.model.TTSMatchDTO;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.app.model.TTSMatchPostDTO;
import com.obrinex.ttsprts.app.model.TTSPlayByPlayDTO;
import com.obrinex.ttsprts.core.dao.TTCallback;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class TTSMatchDAO extends TTSprtsGenericDAO {

    /**
     * statistics and information return the same response type but call different paths. Which
     * fields come back filled depends on each endpoint.
     */
    private interface TTSMatchREST {
        @GET("match/formation")
        Call<TTSMatchDTO> infoFormation(@Query("matchID") String matchID);

        @GET("match/statistics")
        Call<TTSMatchInformationDTO> statistics(@Query("matchID") String matchID);

        @GET("match/information")
        Call<TTSMatchInformationDTO> information(@Query("matchID") String matchID);

        /**
         * messageID is optional. When it is null, Retrofit omits the parameter and only matchID is
         * sent.
         */
        @GET("match/commentary")
        Call<List<TTSMatchPostDTO>> comments(@Query("matchID") String matchID,
                                             @Query("messageID") String messageID);

        @GET("match/events")
        Call<List<TTSPlayByPlayDTO>> events(@Query("matchID") String matchID);
    }

    public TTSMatchDAO(Context context, TTCreatorManager manager) {
        super(context, manager);
    }

    /**
     * A null matchID drops the matchID query entirely rather than sending an empty value; the same
     * holds for every method here.
     */
    public void infoFormation(String matchID, final TTResultListener<TTSMatchDTO> listener) {
        TTSMatchREST rest = getRetrofit().create(TTSMatchREST.class);
        rest.infoFormation(matchID).enqueue(new TTCallback<TTSMatchDTO>(new TTResultListener<TTSMatchDTO>() {
            @Override
            public void success(TTSMatchDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    public void statistics(String matchID, final TTResultListener<TTSMatchInformationDTO> listener) {
        TTSMatchREST rest = getRetrofit().create(TTSMatchREST.class);
        rest.statistics(matchID).enqueue(new TTCallback<TTSMatchInformationDTO>(new TTResultListener<TTSMatchInformationDTO>() {
            @Override
            public void success(TTSMatchInformationDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    public void information(String matchID, final TTResultListener<TTSMatchInformationDTO> listener) {
        TTSMatchREST rest = getRetrofit().create(TTSMatchREST.class);
        rest.information(matchID).enqueue(new TTCallback<TTSMatchInformationDTO>(new TTResultListener<TTSMatchInformationDTO>() {
            @Override
            public void success(TTSMatchInformationDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * The two IDs map one-to-one onto the matchID and messageID queries, and the posts list is
     * passed on as received.
     */
    public void comments(String matchID, String messageID, final TTResultListener<List<TTSMatchPostDTO>> listener) {
        TTSMatchREST rest = getRetrofit().create(TTSMatchREST.class);
        rest.comments(matchID, messageID).enqueue(new TTCallback<List<TTSMatchPostDTO>>(new TTResultListener<List<TTSMatchPostDTO>>() {
            @Override
            public void success(List<TTSMatchPostDTO> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * The public name differs from the endpoint: this calls the events path. The list reaches the
     * listener in the order the server returns it.
     */
    public void playByPlay(String matchID, final TTResultListener<List<TTSPlayByPlayDTO>> listener) {
        TTSMatchREST rest = getRetrofit().create(TTSMatchREST.class);
        rest.events(matchID).enqueue(new TTCallback<List<TTSPlayByPlayDTO>>(new TTResultListener<List<TTSPlayByPlayDTO>>() {
            @Override
            public void success(List<TTSPlayByPlayDTO> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }
}
