/*
 * Forwards match queries, keyed by match ID, to a new TTSMatchDAO on each call and passes every
 * result or error to the caller's listener. Unlike the other controllers here, none of these
 * methods checks connectivity first, so offline failures show up only through the DAO's error
 * callback. information and statistics both deliver a TTSMatchInformationDTO, infoFormation
 * delivers a TTSMatchDTO, and comments and playByPlay deliver lists.
 */
package com.obrinex.ttsprts.app.controller.match;

import android.content.Context;

import com.obrinex.ttsprts.app.controller.TTSprtsGenericController;
import com.obrinex.ttsprts.app.dao.match.TTSMatchDAO;
import com.obrinex.ttsprts.app.model.TTSMatchDTO;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.app.model.TTSMatchPostDTO;
import com.obrinex.ttsprts.app.model.TTSPlayByPlayDTO;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

public class TTSMatchController extends TTSprtsGenericController {

    public TTSMatchController(Context context) {
        super(context);
    }

    /**
     * The match ID and message ID are passed through unchecked.
     */
    public void comments(String matchID, String messageID, final TTResultListener<List<TTSMatchPostDTO>> listener){
        // A new DAO is created for every call; nothing is kept between calls.
        new TTSMatchDAO(getContext(), getCreatorManager()).comments(matchID, messageID, new TTResultListener<List<TTSMatchPostDTO>>() {
            @Override
            public void success(List<TTSMatchPostDTO> posts) {
                listener.success(posts);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * matchID is not checked here; a null ID reaches the DAO as it is.
     */
    public void infoFormation(String matchID, final TTResultListener<TTSMatchDTO> listener){
        new TTSMatchDAO(getContext(), getCreatorManager()).infoFormation(matchID, new TTResultListener<TTSMatchDTO>() {
            @Override
            public void success(TTSMatchDTO match) {
                listener.success(match);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }
    /**
     * Shares its result type with statistics, so one listener implementation can serve both calls.
     */
    public void information(String matchID, final TTResultListener<TTSMatchInformationDTO> listener){
        new TTSMatchDAO(getContext(), getCreatorManager()).information(matchID, new TTResultListener<TTSMatchInformationDTO>() {
            @Override
            public void success(TTSMatchInformationDTO match) {
                listener.success(match);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Has the same call shape as information but calls a different DAO method. The listener cannot
     * tell from the type which call produced the result.
     */
    public void statistics(String matchID, final TTResultListener<TTSMatchInformationDTO> listener){
        new TTSMatchDAO(getContext(), getCreatorManager()).statistics(matchID, new TTResultListener<TTSMatchInformationDTO>() {
            @Override
            public void success(TTSMatchInformationDTO match) {
                listener.success(match);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * The plays arrive as one list, in the order the DAO supplies them.
     */
    public void playByPlay(String matchID, final TTResultListener<List<TTSPlayByPlayDTO>> listener){
        new TTSMatchDAO(getContext(), getCreatorManager()).playByPlay(matchID, new TTResultListener<List<TTSPlayByPlayDTO>>() {
            @Override
            public void success(List<TTSPlayByPlayDTO> plays) {
                listener.success(plays);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }
}
