/*
 * Loads game lists from the club endpoints: either the set used for configuration, or a list that
 * may include teams and can be narrowed to one game. Both methods create a TTSGameREST proxy,
 * enqueue one call, and relay the TTCallback outcome unchanged to the listener.
 */
package com.obrinex.ttsprts.app.dao.game;

import android.content.Context;

import com.obrinex.ttsprts.app.dao.TTSprtsGenericDAO;
import com.obrinex.ttsprts.app.model.TTSGameDTO;
import com.obrinex.ttsprts.core.dao.TTCallback;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class TTSGameDAO extends TTSprtsGenericDAO {

    private interface TTSGameREST {
        @GET("club/gamesForConfiguration")
        Call<List<TTSGameDTO>> allGames();

        @GET("club/games")
        Call<List<TTSGameDTO>> games(@Query("includeTeams") Boolean includeTeams,
                                     @Query("gameID") String gameID);
    }

    public TTSGameDAO(Context context, TTCreatorManager manager) {
        super(context, manager);
    }

    /**
     * Sends no parameters, so the contents of the configuration list are decided by the server.
     */
    public void allGames(final TTResultListener<List<TTSGameDTO>> listener) {
        TTSGameREST rest = getRetrofit().create(TTSGameREST.class);
        rest.allGames().enqueue(new TTCallback<List<TTSGameDTO>>(new TTResultListener<List<TTSGameDTO>>() {
            @Override
            public void success(List<TTSGameDTO> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    public void allGamesSimple(Boolean includeTeams, TTSGameDTO game, final TTResultListener<List<TTSGameDTO>> listener) {
        String gameID = game != null ? game.getGameID() : null;

        TTSGameREST rest = getRetrofit().create(TTSGameREST.class);
        rest.games(includeTeams, gameID).enqueue(new TTCallback<List<TTSGameDTO>>(new TTResultListener<List<TTSGameDTO>>() {
            @Override
            public void success(List<TTSGameDTO> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }
}
