/*
 * Fetches competition data (competitions, fixtures, standings, scorers, averages, rounds, groups
 * and sections) from the backend chosen by TTSprtsGenericDAO, and keeps a local record of
 * scheduled events. Each network method creates the Retrofit service from the private interface,
 * starts an asynchronous call, and wraps the caller's listener in a TTCallback that also receives
 * the Retrofit instance. Success and error are passed through unchanged. Where a method accepts
 * DTOs instead of IDs, it pulls out the ID and sends null when the DTO is null, which Retrofit
 * leaves out of the query string. saveEvent and isEventScheluded work only on local shared
 * preferences.
 */
package com.obrinex.ttsprts.app.dao.competition;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obrinex.ttsprts.app.dao.TTSprtsGenericDAO;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.app.model.TTSCompetitionGroupDTO;
import com.obrinex.ttsprts.app.model.TTSCompetitionSectionDTO;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.app.model.TTSFixtureDateDTO;
import com.obrinex.ttsprts.app.model.TTSGameDTO;
import com.obrinex.ttsprts.app.model.TTSPositionDTO;
import com.obrinex.ttsprts.app.model.TTSRoundDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSFilterItem;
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

public class TTSCompetitionDAO extends TTSprtsGenericDAO {

    /**
     * Endpoint paths are relative, so Retrofit resolves them against getBaseURL. A path starting
     * with a slash would drop the path part of the base URL and keep only its host.
     */
    private interface TTSCompetitionREST {
        @GET("competition/all")
        Call<List<TTSCompetitionDTO>> all();

        @GET("team/fullFixture")
        Call<List<TTSFixtureDateDTO>> fixture();

        @GET("competition/positions")
        Call<List<TTSPositionDTO>> positions(@Query("filter") String filter);

        @GET("competition/scorers")
        Call<List<TTSPositionDTO>> scorers();

        @GET("team/fixture")
        Call<List<TTSFixtureDTO>> calendar(@Query("competitionID") String competitionID, @Query("results") Boolean results, @Query("gameID") String gameID, @Query("filter") String filter);

        @GET("competition/average")
        Call<List<TTSPositionDTO>> averages();

        @GET("competition/rounds")
        Call<List<TTSRoundDTO>> rounds(@Query("competitionID") String competitionID);

        @GET("competition/calendar")
        Call<List<TTSFixtureDTO>> roundCalendar(@Query("competitionID") String competitionID, @Query("roundID") String roundID, @Query("groupID") String groupID, @Query("results") Boolean results);

        /**
         * groups has no fixed path; the caller's url is used instead, and an absolute URL there
         * bypasses the base URL entirely.
         */
        @GET
        Call<List<TTSCompetitionGroupDTO>> groups(@Url String url);

        @GET("competition/list")
        Call<List<TTSCompetitionSectionDTO>> list(@Query("gameID") String gameID);
    }

    public TTSCompetitionDAO(Context context, TTCreatorManager creatorManager) {
        super(context, creatorManager);
    }

    /**
     * The uuid parameter is sent as the filter query of competition/positions, not as an ID
     * parameter.
     */
    public void positions(final TTResultListener<List<TTSPositionDTO>> resultListener, String uuid) {
        getRetrofit().create(TTSCompetitionREST.class).positions(uuid).enqueue(new TTCallback<>(new TTResultListener<List<TTSPositionDTO>>() {
            @Override
            public void success(List<TTSPositionDTO> response) {
                resultListener.success(response);
            }

            @Override
            public void error(TTError error) {
                resultListener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Like fixture, averages and all, scorers takes no parameters, so its result depends only on
     * the backend and API key chosen by the parent DAO.
     */
    public void scorers(final TTResultListener<List<TTSPositionDTO>> resultListener) {
        getRetrofit().create(TTSCompetitionREST.class).scorers().enqueue(new TTCallback<>(new TTResultListener<List<TTSPositionDTO>>() {
            @Override
            public void success(List<TTSPositionDTO> response) {
                resultListener.success(response);
            }

            @Override
            public void error(TTError error) {
                resultListener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Calls team/fullFixture and returns fixtures grouped by date, unlike calendar, which calls
     * team/fixture with competition, game and filter parameters.
     */
    public void fixture(final TTResultListener<List<TTSFixtureDateDTO>> resultListener) {
        getRetrofit().create(TTSCompetitionREST.class).fixture().enqueue(new TTCallback<>(new TTResultListener<List<TTSFixtureDateDTO>>() {
            @Override
            public void success(List<TTSFixtureDateDTO> response) {
                resultListener.success(response);
            }

            @Override
            public void error(TTError error) {
                resultListener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Loads fixtures for a competition, optionally narrowed to a game and to filter items, with
     * results passed straight through as a query flag.
     */
    public void calendar(TTSCompetitionDTO competition, Boolean results, TTSGameDTO game, List<TTSFilterItem> filterItems, final TTResultListener<List<TTSFixtureDTO>> resultListener) {
        // Each missing argument becomes null, and Retrofit omits null query values, so a null
        // competition simply drops competitionID from the request.
        String competitionID = (competition != null ? competition.getCompetitionID() : null);
        String gameID = null;
        String filterID = null;

        //region FILTER ADJUSTMENT
        if (filterItems != null && !filterItems.isEmpty()) {
            // Only items with a non-null, non-empty ID are kept. For items with IDs a, empty, null
            // and b, the filter becomes a,b. If no item has an ID, the join yields an empty
            // string, which is still sent as an empty filter parameter, unlike the null used when
            // the list is null or empty.
            List<String> idFilters = new ArrayList<>();
            for (TTSFilterItem item : filterItems)
                if (item.getItemID() != null && item.getItemID().length() > 0)
                    idFilters.add(item.getItemID());
            filterID = TextUtils.join(",", idFilters);
        }
        //endregion

        if (game != null) gameID = game.getGameID();

        // results may be null, in which case no results parameter is sent at all, which differs
        // from sending false.
        getRetrofit().create(TTSCompetitionREST.class).calendar(competitionID, results, gameID, filterID).enqueue(new TTCallback<>(new TTResultListener<List<TTSFixtureDTO>>() {
            @Override
            public void success(List<TTSFixtureDTO> response) {
                resultListener.success(response);
            }

            @Override
            public void error(TTError error) {
                resultListener.error(error);
            }
        }, getRetrofit()));
    }

    public void averages(final TTResultListener<List<TTSPositionDTO>> resultListener) {
        getRetrofit().create(TTSCompetitionREST.class).averages().enqueue(new TTCallback<>(new TTResultListener<List<TTSPositionDTO>>() {
            @Override
            public void success(List<TTSPositionDTO> response) {
                resultListener.success(response);
            }

            @Override
            public void error(TTError error) {
                resultListener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * A null dto sends the rounds request without a competitionID.
     */
    public void rounds(TTSCompetitionDTO dto, final TTResultListener<List<TTSRoundDTO>> resultListener) {
        String competitionID = null;
        if (dto != null)
            competitionID = dto.getCompetitionID();

        getRetrofit().create(TTSCompetitionREST.class).rounds(competitionID).enqueue(new TTCallback<>(new TTResultListener<List<TTSRoundDTO>>() {
            @Override
            public void success(List<TTSRoundDTO> response) {
                resultListener.success(response);
            }

            @Override
            public void error(TTError error) {
                resultListener.error(error);
            }
        }, getRetrofit()));
    }

    public void groups(String url, final TTResultListener<List<TTSCompetitionGroupDTO>> resultListener) {
        getRetrofit().create(TTSCompetitionREST.class).groups(url).enqueue(new TTCallback<>(new TTResultListener<List<TTSCompetitionGroupDTO>>() {
            @Override
            public void success(List<TTSCompetitionGroupDTO> response) {
                resultListener.success(response);
            }

            @Override
            public void error(TTError error) {
                resultListener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Loads the fixtures of one round, optionally narrowed to a group; roundID and groupID go out
     * as given and are left out of the query when null.
     */
    public void roundCalendar(TTSCompetitionDTO competition, String roundID, String groupID, Boolean results, TTSGameDTO dto, final TTResultListener<List<TTSFixtureDTO>> resultListener) {
        String competitionID = null;
        if (competition != null)
            competitionID = competition.getCompetitionID();

        getRetrofit().create(TTSCompetitionREST.class).roundCalendar(competitionID, roundID, groupID, results).enqueue(new TTCallback<>(new TTResultListener<List<TTSFixtureDTO>>() {
            @Override
            public void success(List<TTSFixtureDTO> response) {
                resultListener.success(response);
            }

            @Override
            public void error(TTError error) {
                resultListener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Marks an event as scheduled by storing true under its ID in the private PREFS file. apply
     * writes to disk in the background, but the in-memory value is visible to isEventScheluded at
     * once.
     */
    public void saveEvent(String eventID) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("PREFS",Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(eventID, true).apply();
    }

    /**
     * Reads the flag that saveEvent writes, and returns false for an event that was never saved.
     * No method in this class sets the flag back to false.
     */
    public boolean isEventScheluded(String eventID) {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("PREFS",Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(eventID, false);
    }

    /**
     * Lists competition sections for a game; a null dto sends the request without gameID.
     */
    public void list(TTSGameDTO dto, final TTResultListener<List<TTSCompetitionSectionDTO>> resultListener) {
        String uuid = null;
        if (dto != null) uuid = dto.getGameID();

        getRetrofit().create(TTSCompetitionREST.class).list(uuid).enqueue(new TTCallback<>(new TTResultListener<List<TTSCompetitionSectionDTO>>() {
            @Override
            public void success(List<TTSCompetitionSectionDTO> response) {
                resultListener.success(response);
            }

            @Override
            public void error(TTError error) {
                resultListener.error(error);
            }
        }, getRetrofit()));
    }

    /**
     * Fetches every competition in one request, with no query parameters.
     */
    public void all(final TTResultListener<List<TTSCompetitionDTO>> resultListener) {
        getRetrofit().create(TTSCompetitionREST.class).all().enqueue(new TTCallback<>(new TTResultListener<List<TTSCompetitionDTO>>() {
            @Override
            public void success(List<TTSCompetitionDTO> response) {
                resultListener.success(response);
            }

            @Override
            public void error(TTError error) {
                resultListener.error(error);
            }
        }, getRetrofit()));
    }
}
