/*
 * Polls the statistics of one match of the session team and pushes each batch to registered
 * observers. start fetches through TTSTeamController.matchStat with the given match ID and the
 * TeamSession team. It sends the list to the list observers and to per-match observers keyed by
 * match ID, then posts the next start on the shared Handler 30 seconds later. The observers use
 * TTSMatchUpdaterController's listener interfaces, so the same listeners can register with either
 * updater.
 */
package com.obrinex.ttsprts.app.controller.match;

import android.content.Context;
import android.os.Handler;

import com.obrinex.ttsprts.app.controller.team.TTSTeamController;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTSMatchSingleUpdateController {

    public interface TTSMatchesUpdaterListener{
        void update(List<TTSMatchStatDTO> stats);
    }

    public interface TTSMatchUpdaterListener{
        void update(TTSMatchStatDTO stats);
    }

    private static final TTSMatchSingleUpdateController ourInstance = new TTSMatchSingleUpdateController();

    public static TTSMatchSingleUpdateController getInstance() {
        return ourInstance;
    }

    private List<TTSMatchUpdaterController.TTSMatchesUpdaterListener> matchesObservers = new ArrayList<>();
    private Map<String, TTSMatchUpdaterController.TTSMatchUpdaterListener> matchObservers = new HashMap<>();

    /**
     * The no-argument Handler created during class initialization is bound to the Looper of the
     * thread that first loads this class, and the delayed restarts run there.
     */
    private Handler autoRefreshHandler = new Handler();


    /**
     * A null match ID, or no team in TeamSession, ends the chain, since nothing is fetched or
     * scheduled. Pending callbacks are not removed here, so calling start while a chain runs
     * leaves both chains scheduled.
     */
    public void start(final Context context, final String matchID){
        if(matchID == null)
            return;

        TTSTeamDTO teamDTO = TeamSession.getInstance().getTeam();

        if(teamDTO != null){
            new TTSTeamController(context).matchStat(matchID, teamDTO.getTeamID(), new TTResultListener<List<TTSMatchStatDTO>>() {
                @Override
                public void success(List<TTSMatchStatDTO> list) {
                    send(list);

                    schedule(context, matchID);
                }

                @Override
                public void error(TTError error) {
                    schedule(context, matchID);
                }
            });
        }
    }

    private void schedule(final Context context, final String matchID){
        // Only list observers keep polling alive. With only per-match observers registered, one
        // start call yields at most one update.
        if(!matchesObservers.isEmpty())
            autoRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    start(context, matchID);
                }
            }, 30000);
    }

    private void send(List<TTSMatchStatDTO> list){
        for(TTSMatchUpdaterController.TTSMatchesUpdaterListener listener : matchesObservers)
            listener.update(list);

        // Stats whose match ID has no registered observer are skipped. A per-match observer gets
        // one call for each stat in the list that carries its ID.
        for(TTSMatchStatDTO stat : list){
            if(matchObservers.containsKey(stat.getMatchID()))
                matchObservers.get(stat.getMatchID()).update(stat);
        }
    }

    public void pause(){

    }

    /**
     * Clearing the observers and removing the posted callback ends polling; a fetch already in
     * flight finds no list observers and does not reschedule.
     */
    public void stop(){
        autoRefreshHandler.removeCallbacksAndMessages(null);
        matchesObservers.clear();
        matchObservers.clear();
    }

    public void add(TTSMatchUpdaterController.TTSMatchesUpdaterListener listener){
        matchesObservers.add(listener);
    }

    public void add(String matchID, TTSMatchUpdaterController.TTSMatchUpdaterListener listener){
        matchObservers.put(matchID, listener);
    }


    public void remove(String matchID){
        matchObservers.remove(matchID);
    }

    public void remove(TTSMatchUpdaterController.TTSMatchesUpdaterListener listener){
        matchesObservers.remove(listener);
    }
}
