/*
 * Loads team data through TTSTeamDAO: all involved teams, the selectable ones, a team's
 * information, its players, its awards and match statistics. Results pass to the caller's listener
 * unchanged. The exception is allInvolved, which keeps its list in the shared TTDataCached
 * instance under one fixed key and serves later calls from there. allInvolved,
 * allSelecteableInvolved and teamInformation check connectivity first and report an offline
 * TTError built from the dictionary message and the app name. matchStat, info, teamPlayers and
 * awards go straight to the DAO without that check.
 */
package com.obrinex.ttsprts.app.controller.team;

import android.content.Context;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.TTSprtsGenericController;
import com.obrinex.ttsprts.app.dao.team.TTSTeamDAO;
import com.obrinex.ttsprts.app.model.TTSItemDTO;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.model.TTSTeamPlayersDTO;
import com.obrinex.ttsprts.core.dao.TTDataCached;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

public class TTSTeamController extends TTSprtsGenericController {

    /**
     * Key for the allInvolved list in the TTDataCached instance; any other writer of this key
     * changes what allInvolved returns.
     */
    private static final String teams = "ALL_INVOLVED";

    public TTSTeamController(Context context) {
        super(context);
    }

    /**
     * The connectivity check runs before the cache lookup, so even a cached list is not returned
     * while offline.
     */
    public void allInvolved(final TTResultListener<List<TTSTeamDTO>> listener){
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."),getContext().getResources().getString(R.string.app_name)));
            return;
        }
        final TTSTeamDAO dao = new TTSTeamDAO(getContext(),getCreatorManager());
        // A non-null cache entry is returned without a request, cast to List<TTSTeamDTO>. The
        // first successful DAO call fills the entry, so later calls skip the network. Nothing in
        // this class clears or refreshes it.
        if (TTDataCached.getInstance().get(teams) != null){
            listener.success((List<TTSTeamDTO>)TTDataCached.getInstance().get(teams));
        }
        else{
            dao.allInvolved(new TTResultListener<List<TTSTeamDTO>>() {
                @Override
                public void success(List<TTSTeamDTO> ttsTeamDTOS) {
                    // Only a success is stored; a failed request leaves the cache empty, so the
                    // next call asks the DAO again.
                    TTDataCached.getInstance().put(teams,ttsTeamDTOS);
                    listener.success(ttsTeamDTOS);
                }

                @Override
                public void error(TTError error) {
                    listener.error(error);
                }
            });
        }

    }
    /**
     * Goes to the DAO on every call; unlike allInvolved, this list is not cached.
     */
    public void allSelecteableInvolved(final TTResultListener<List<TTSTeamDTO>> listener){
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."),getContext().getResources().getString(R.string.app_name)));
            return;
        }
        TTSTeamDAO dao = new TTSTeamDAO(getContext(),getCreatorManager());
        dao.allSelecteableInvolved(new TTResultListener<List<TTSTeamDTO>>() {
            @Override
            public void success(List<TTSTeamDTO> ttsTeamDTOS) {
                listener.success(ttsTeamDTOS);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });

    }

    public void teamInformation(String teamId, final TTResultListener<TTSTeamDTO> listener){
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."),getContext().getResources().getString(R.string.app_name)));
            return;
        }
        TTSTeamDAO dao = new TTSTeamDAO(getContext(),getCreatorManager());
        dao.teamInformation(teamId, new TTResultListener<TTSTeamDTO>() {
            @Override
            public void success(TTSTeamDTO ttsTeamDTO) {
                listener.success(ttsTeamDTO);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }
    /**
     * There is no connectivity check here, so the DAO is called whatever the network state.
     */
    public void matchStat(String matchId,String teamId, final TTResultListener<List<TTSMatchStatDTO>> listener){
        TTSTeamDAO dao = new TTSTeamDAO(getContext(),getCreatorManager());
        dao.matchStat(matchId,teamId, new TTResultListener<List<TTSMatchStatDTO>>() {
            @Override
            public void success(List<TTSMatchStatDTO> ttsMatchStatDTOS) {
                listener.success(ttsMatchStatDTOS);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * A null team is not rejected; it becomes a null team id handed to the DAO.
     */
    public void info(TTSTeamDTO team, final TTResultListener<TTSTeamDTO> listener){
        String teamId = team != null ? team.getTeamID() : null;
        TTSTeamDAO dao = new TTSTeamDAO(getContext(),getCreatorManager());
        dao.info(teamId, new TTResultListener<TTSTeamDTO>() {
            @Override
            public void success(TTSTeamDTO ttsTeamDTO) {
                listener.success(ttsTeamDTO);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Same null handling as info: no team gives a null id for the DAO.
     */
    public void teamPlayers(TTSTeamDTO team, final TTResultListener<TTSTeamPlayersDTO> listener){
        String teamId = team != null ? team.getTeamID() : null;
        TTSTeamDAO dao = new TTSTeamDAO(getContext(),getCreatorManager());
        dao.teamPlayers(teamId, new TTResultListener<TTSTeamPlayersDTO>() {
            @Override
            public void success(TTSTeamPlayersDTO ttsTeamPlayersDTO) {
                listener.success(ttsTeamPlayersDTO);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }
    /**
     * Unlike info and teamPlayers, the team is dereferenced directly, so a null team throws
     * NullPointerException before any request.
     */
    public void awards(TTSTeamDTO team, final TTResultListener<List<TTSItemDTO>> listener){
        TTSTeamDAO dao = new TTSTeamDAO(getContext(),getCreatorManager());
        dao.awards(team.getTeamID(), new TTResultListener<List<TTSItemDTO>>() {
            @Override
            public void success(List<TTSItemDTO> ttsItemDTOS) {
                listener.success(ttsItemDTOS);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }
}
