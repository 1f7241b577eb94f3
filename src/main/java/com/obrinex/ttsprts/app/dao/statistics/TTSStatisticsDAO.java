/*
 * Loads statistics for a competition: the list of available views, a single view, and the
 * statistics data for a URL chosen by the caller. Each method builds the Retrofit service from the
 * inherited client, queues the request, and hands the result or TTError to the caller's listener
 * through TTCallback. The two view calls use the inherited base URL. The statistics call takes its
 * whole endpoint from the caller's url argument.
 */
package com.obrinex.ttsprts.app.dao.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.obrinex.ttsprts.app.dao.TTSprtsGenericDAO;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSFilterItem;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsViewDTO;
import com.obrinex.ttsprts.core.dao.TTCallback;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class TTSStatisticsDAO extends TTSprtsGenericDAO {

    private interface TTSStatisticsREST {
        @GET("app/statisticsViews")
        Call<List<TTSStatisticsViewDTO>> views(@Query("competitionID") String competitionID);

        @GET("app/statisticsView")
        Call<TTSStatisticsViewDTO> view(@Query("competitionID") String competitionID, @Query("viewID") String viewID);

        @GET()
        Call<TTSStatisticsDTO> statistics(@Url String url, @Query("teams") String teams);
    }

    public TTSStatisticsDAO(Context context, TTCreatorManager creatorManager) {
        super(context, creatorManager);
    }

    public void views(TTSCompetitionDTO competition, final TTResultListener<List<TTSStatisticsViewDTO>> listener) {
        // A null competition gives a null ID, which Retrofit leaves out of the query rather than
        // sending an empty value.
        String competitionID = competition != null ? competition.getCompetitionID() : null;
        getRetrofit().create(TTSStatisticsREST.class).views(competitionID).enqueue(new TTCallback<>(new TTResultListener<List<TTSStatisticsViewDTO>>() {
            @Override
            public void success(List<TTSStatisticsViewDTO> result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    public void view(TTSCompetitionDTO competition, String statisticsViewID, final TTResultListener<TTSStatisticsViewDTO> listener) {
        // Null handling is the same as in views, and statisticsViewID is passed as given, so a
        // null one is also left out.
        String competitionID = competition != null ? competition.getCompetitionID() : null;
        getRetrofit().create(TTSStatisticsREST.class).view(competitionID, statisticsViewID).enqueue(new TTCallback<>(new TTResultListener<TTSStatisticsViewDTO>() {
            @Override
            public void success(TTSStatisticsViewDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }

    public void statistics(String url, List<TTSFilterItem> teams, final TTResultListener<TTSStatisticsDTO> listener) {
        // Stays null when the list is null or empty, so the teams parameter is omitted from the
        // request.
        String teamsParam = null;
        if (teams != null && !teams.isEmpty()) {
            List<String> teamIDs = new ArrayList<>();
            for (TTSFilterItem filterItem : teams) {
                // Items with a null or empty ID are skipped: for example, IDs "12", "", null, "7"
                // produce teams=12,7. If every ID is skipped, the join gives an empty string, so
                // an empty teams parameter is still sent.
                if (filterItem.getItemID() != null && filterItem.getItemID().length() > 0) {
                    teamIDs.add(filterItem.getItemID());
                }
            }
            teamsParam = TextUtils.join(",", teamIDs);
        }
        getRetrofit().create(TTSStatisticsREST.class).statistics(url, teamsParam).enqueue(new TTCallback<>(new TTResultListener<TTSStatisticsDTO>() {
            @Override
            public void success(TTSStatisticsDTO result) {
                listener.success(result);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofit()));
    }
}
