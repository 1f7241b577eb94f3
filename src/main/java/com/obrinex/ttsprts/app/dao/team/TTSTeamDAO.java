/*
 * Queries team data: two team lists from different endpoints, a team's details from two separate
 * endpoints, its players, its awards, and per-match stats for a team. Every public method follows
 * the same path: it builds the Retrofit service from the inherited client, queues the call
 * asynchronously, and forwards the result or TTError to the caller's listener through a
 * TTCallback. No state is kept between calls and no method checks its arguments, so null IDs
 * simply drop out of the query.
 */
package com.obrinex.ttsprts.app.dao.team;

import android.content.Context;

import com.obrinex.ttsprts.app.dao.TTSprtsGenericDAO;
import com.obrinex.ttsprts.app.model.TTSItemDTO;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.model.TTSTeamPlayersDTO;
import com.obrinex.ttsprts.core.dao.TTCallback;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class TTSTeamDAO extends TTSprtsGenericDAO {

    private interface TTSTeamREST {
        /**
         * Neither list endpoint takes a parameter, so which teams come back is decided entirely by
         * the server at the configured base URL.
         */
        @GET("app/teamsToFilter")
        Call<List<TTSTeamDTO>> allInvolved();

        @GET("app/selectableTeams")
        Call<List<TTSTeamDTO>> allSelecteableInvolved();

        /**
         * Both this and info take a teamID and return the same DTO type, but they hit different
         * paths (app/team and team/info), so callers must pick the endpoint they mean.
         */
        @GET("app/team")
        Call<TTSTeamDTO> teamInformation(@Query("teamID") String teamID);

        /**
         * Sends the match ID and a team ID, the latter under the eTeamID query name.
         */
        @GET("team/header")
        Call<List<TTSMatchStatDTO>> matchStat(@Query("matchID") String matchID, @Query("eTeamID") String eTeamID);

        @GET("team/info")
        Call<TTSTeamDTO> info(@Query("teamID") String teamID);

        /**
         * The Java parameter name differs, but the value is sent as the teamID query parameter.
         */
        @GET("team/teamPlayers")
        Call<TTSTeamPlayersDTO> teamPlayers(@Query("teamID") String teamIS);

        @GET("team/awards")
        Call<List<TTSItemDTO>> awards(@Query("teamID") String teamID);
    }

    public TTSTeamDAO(Context context, TTCreatorManager creatorManager) {
        super(context, creatorManager);
    }

    public void allInvolved(final TTResultListener<List<TTSTeamDTO>> listener) {
        // Creates a fresh service proxy on each call from getRetrofit(), and the same client is
        // passed to TTCallback alongside the listener.
        getRetrofit().create(TTSTeamREST.class).allInvolved().enqueue(new TTCallback<>(new TTResultListener<List<TTSTeamDTO>>() {
            @Override
            public void success(List<TTSTeamDTO> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    public void allSelecteableInvolved(final TTResultListener<List<TTSTeamDTO>> listener) {
        getRetrofit().create(TTSTeamREST.class).allSelecteableInvolved().enqueue(new TTCallback<>(new TTResultListener<List<TTSTeamDTO>>() {
            @Override
            public void success(List<TTSTeamDTO> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Any teamID, including null, goes straight into the request; a null one is omitted by
     * Retrofit, leaving the server to respond without it.
     */
    public void teamInformation(String teamID, final TTResultListener<TTSTeamDTO> listener) {
        getRetrofit().create(TTSTeamREST.class).teamInformation(teamID).enqueue(new TTCallback<>(new TTResultListener<TTSTeamDTO>() {
            @Override
            public void success(TTSTeamDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Either ID may be null on its own, and each null is left out of the query; the result arrives
     * as a list of TTSMatchStatDTO.
     */
    public void matchStat(String matchID, String eTeamID, final TTResultListener<List<TTSMatchStatDTO>> listener) {
        getRetrofit().create(TTSTeamREST.class).matchStat(matchID, eTeamID).enqueue(new TTCallback<>(new TTResultListener<List<TTSMatchStatDTO>>() {
            @Override
            public void success(List<TTSMatchStatDTO> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    public void info(String teamID, final TTResultListener<TTSTeamDTO> listener) {
        getRetrofit().create(TTSTeamREST.class).info(teamID).enqueue(new TTCallback<>(new TTResultListener<TTSTeamDTO>() {
            @Override
            public void success(TTSTeamDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Returns a single TTSTeamPlayersDTO for the team rather than a list.
     */
    public void teamPlayers(String teamID, final TTResultListener<TTSTeamPlayersDTO> listener) {
        getRetrofit().create(TTSTeamREST.class).teamPlayers(teamID).enqueue(new TTCallback<>(new TTResultListener<TTSTeamPlayersDTO>() {
            @Override
            public void success(TTSTeamPlayersDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Awards come back as a list of generic TTSItemDTO entries, which is forwarded to the listener
     * untouched.
     */
    public void awards(String teamID, final TTResultListener<List<TTSItemDTO>> listener) {
        getRetrofit().create(TTSTeamREST.class).awards(teamID).enqueue(new TTCallback<>(new TTResultListener<List<TTSItemDTO>>() {
            @Override
            public void success(List<TTSItemDTO> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }
}
