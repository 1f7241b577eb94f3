/*
 * Fetches statistics data through TTSStatisticsDAO for screens: the list of views for a
 * competition, a single view, and a full statistics table filtered by a list of filter items. Each
 * method first checks connectivity and, when offline, reports a TTError built from the
 * dictionary's offline message and the app name without touching the DAO. Online calls create a
 * fresh DAO and relay its success or error to the listener unchanged. Only statistics can answer
 * without a network request, when the statistic it is given has no URL.
 */
package com.obrinex.ttsprts.app.controller.statistics;

import android.content.Context;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.TTSprtsGenericController;
import com.obrinex.ttsprts.app.dao.statistics.TTSStatisticsDAO;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSFilterItem;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsViewDTO;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

public class TTSStatisticsController extends TTSprtsGenericController {

    public TTSStatisticsController(Context context) {
        super(context);
    }

    /**
     * The competition is passed to the DAO as given, and the listener receives the DAO's list
     * unchanged, an empty list included.
     */
    public void views(TTSCompetitionDTO comp, final TTResultListener<List<TTSStatisticsViewDTO>> listener) {
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
            return;
        }
        TTSStatisticsDAO dao = new TTSStatisticsDAO(getContext(),getCreatorManager());
        dao.views(comp,new TTResultListener<List<TTSStatisticsViewDTO>>() {
            @Override
            public void success(List<TTSStatisticsViewDTO> statistics) {
             listener.success(statistics);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * The view string goes to the DAO together with the competition, and the single
     * TTSStatisticsViewDTO it returns reaches the listener as is.
     */
    public void view(TTSCompetitionDTO comp,String view, final TTResultListener<TTSStatisticsViewDTO> listener) {
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
            return;
        }
        TTSStatisticsDAO dao = new TTSStatisticsDAO(getContext(),getCreatorManager());
        dao.view(comp,view,new TTResultListener<TTSStatisticsViewDTO>() {
            @Override
            public void success(TTSStatisticsViewDTO statisticsView) {
                listener.success(statisticsView);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    public void statistics(TTSStatisticsDTO stats, List<TTSFilterItem> filters, final TTResultListener<TTSStatisticsDTO> listener){
        if (!isNetworkingOnline(getContext())) {
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
            return;
        }
        // With a null URL there is no full table to request: the listener gets the statistic as
        // it is, with its own items.
        if (stats.getUrl() != null) {
            TTSStatisticsDAO dao = new TTSStatisticsDAO(getContext(), getCreatorManager());
            // The filter list goes to the DAO with the URL, and the DAO's new TTSStatisticsDTO
            // replaces the one passed in rather than being merged into it.
            dao.statistics(stats.getUrl(), filters, new TTResultListener<TTSStatisticsDTO>() {
                @Override
                public void success(TTSStatisticsDTO ttsStatisticsDTO) {
                    listener.success(ttsStatisticsDTO);
                }
                @Override
                public void error(TTError error) {
                    listener.error(error);
                }
            });
        } else {
            listener.success(stats);
        }
    }
}
