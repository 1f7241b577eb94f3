/*
 * Polls statistics for every match of the session team and passes each result to observers. start
 * calls TTSTeamController.matchStat with a null match ID and the TeamSession team ID, hands the
 * list to send, and posts itself again on the shared Handler 30 seconds after the fetch finishes.
 * pause cancels that pending restart. Observers register either for the whole list or for one
 * match ID.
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

public class TTSMatchUpdaterController {

    public interface TTSMatchesUpdaterListener{
        void update(List<TTSMatchStatDTO> stats);
    }

    public interface TTSMatchUpdaterListener{
        void update(TTSMatchStatDTO stats);
    }

    /**
     * With the private constructor, this eagerly built instance is the only one, shared through
     * getInstance.
     */
    private static final TTSMatchUpdaterController ourInstance = new TTSMatchUpdaterController();

    public static TTSMatchUpdaterController getInstance() {
        return ourInstance;
    }

    private List<TTSMatchesUpdaterListener> matchesObservers = new ArrayList<>();
    private Map<String, TTSMatchUpdaterListener> matchObservers = new HashMap<>();

    /**
     * Bound during class initialization to the Looper of the loading thread; the restarts, and the
     * fetches they begin, run there.
     */
    private Handler autoRefreshHandler = new Handler();


    private TTSMatchUpdaterController() {
    }

    /**
     * Each call cancels the next fetch already planned and starts the 30-second chain again, so one
     * chain runs; pause cancels it. The chain continues while a team is set, whether fetches
     * succeed or fail, regardless of observers.
     */
    public void start(final Context context){
        autoRefreshHandler.removeCallbacksAndMessages(null);
        TTSTeamDTO teamDTO = TeamSession.getInstance().getTeam();

        // Without a team nothing is fetched or posted, so polling stops until start is called
        // again after a team is set.
        if(teamDTO != null){
            new TTSTeamController(context).matchStat(null, teamDTO.getTeamID(), new TTResultListener<List<TTSMatchStatDTO>>() {
                @Override
                public void success(List<TTSMatchStatDTO> list) {
                    send(list);

                    // The delay counts from when the response arrives, so fetches are 30 seconds
                    // plus the request time apart.
                    autoRefreshHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            start(context);
                        }
                    }, 30000);
                }

                @Override
                public void error(TTError error) {
                    autoRefreshHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            start(context);
                        }
                    }, 30000);
                }
            });
        }
    }

    private void send(List<TTSMatchStatDTO> list){
        for(TTSMatchesUpdaterListener listener : matchesObservers)
            listener.update(list);

        for(TTSMatchStatDTO stat : list){
            if(matchObservers.containsKey(stat.getMatchID()))
                matchObservers.get(stat.getMatchID()).update(stat);
        }
    }

    public void pause(){
        autoRefreshHandler.removeCallbacksAndMessages(null);
    }

    public void add(TTSMatchesUpdaterListener listener){
        matchesObservers.add(listener);
    }

    public void add(String matchID, TTSMatchUpdaterListener listener){
        // put replaces any earlier listener for the same match ID, so only the latest one receives
        // that match's stats.
        matchObservers.put(matchID, listener);
    }

    public void remove(String matchID){
        matchObservers.remove(matchID);
    }

    public void remove(TTSMatchesUpdaterListener listener){
        matchesObservers.remove(listener);
    }
}
