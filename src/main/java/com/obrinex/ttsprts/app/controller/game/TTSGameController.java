/*
 * Provides two game-list queries. Each checks connectivity, builds a new TTSGameDAO from the
 * context and getCreatorManager(), and passes the DAO's success or error on to the caller's
 * listener. When offline, the listener gets a no-internet error at once and the DAO is never
 * created.
 */
package com.obrinex.ttsprts.app.controller.game;

import android.content.Context;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.TTSprtsGenericController;
import com.obrinex.ttsprts.app.dao.game.TTSGameDAO;
import com.obrinex.ttsprts.app.model.TTSGameDTO;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

public class TTSGameController extends TTSprtsGenericController {

    public TTSGameController(Context context) {
        super(context);
    }

    /**
     * Takes nothing but the listener and passes the DAO's list through unchanged.
     */
    public void allGames(final TTResultListener<List<TTSGameDTO>> listener){
        if(isNetworkingOnline(getContext())){
            new TTSGameDAO(getContext(), getCreatorManager()).allGames(new TTResultListener<List<TTSGameDTO>>() {
                @Override
                public void success(List<TTSGameDTO> ttsGames) {
                    listener.success(ttsGames);
                }

                @Override
                public void error(TTError error) {
                    listener.error(error);
                }
            });
        } else {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
    }

    /**
     * includeTeams and dto are forwarded as given, null included, so any use of them happens in
     * the DAO.
     */
    public void allGamesSimple(Boolean includeTeams, TTSGameDTO dto, final TTResultListener<List<TTSGameDTO>> listener) {
        if(isNetworkingOnline(getContext())){
            new TTSGameDAO(getContext(), getCreatorManager()).allGamesSimple(includeTeams, dto, new TTResultListener<List<TTSGameDTO>>() {
                @Override
                public void success(List<TTSGameDTO> ttsGames) {
                    listener.success(ttsGames);
                }

                @Override
                public void error(TTError error) {
                    listener.error(error);
                }
            });
        } else {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
        }
    }
}
