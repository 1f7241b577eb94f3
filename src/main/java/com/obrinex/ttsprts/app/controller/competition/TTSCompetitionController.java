/*
 * Loads competition data by building a new TTSCompetitionDAO for each call from the inherited
 * context and creator manager. Every listener-based method first checks connectivity. When the
 * device is offline, it reports a localized "no internet" error titled with the app name and
 * returns without creating a DAO. When online, it wraps the caller's listener in one that forwards
 * success and error unchanged. saveEvent and isEventScheluded skip the connectivity check and work
 * directly on a fixture's match ID.
 */
package com.obrinex.ttsprts.app.controller.competition;

import android.content.Context;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.TTSprtsGenericController;
import com.obrinex.ttsprts.app.dao.competition.TTSCompetitionDAO;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.app.model.TTSCompetitionGroupDTO;
import com.obrinex.ttsprts.app.model.TTSCompetitionSectionDTO;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.app.model.TTSFixtureDateDTO;
import com.obrinex.ttsprts.app.model.TTSGameDTO;
import com.obrinex.ttsprts.app.model.TTSPositionDTO;
import com.obrinex.ttsprts.app.model.TTSRoundDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSFilterItem;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

public class TTSCompetitionController extends TTSprtsGenericController {

    public TTSCompetitionController(Context context) {
        super(context);
    }

    /**
     * Only the fixture's match ID reaches the DAO; fixtureDTO must be non-null, and no
     * connectivity check is made.
     */
    public void saveEvent(TTSFixtureDTO fixtureDTO){
        TTSCompetitionDAO ttsCompetitionDAO = new TTSCompetitionDAO(getContext(), getCreatorManager());

        ttsCompetitionDAO.saveEvent(fixtureDTO.getMatchID());
    }

    /**
     * Returns the DAO's answer synchronously for the fixture's match ID, without a connectivity
     * check.
     */
    public boolean isEventScheluded(TTSFixtureDTO fixtureDTO){
        TTSCompetitionDAO ttsCompetitionDAO = new TTSCompetitionDAO(getContext(), getCreatorManager());

        return ttsCompetitionDAO.isEventScheluded(fixtureDTO.getMatchID());
    }

    public void averages(final TTResultListener<List<TTSPositionDTO>> listener) {
        // When offline, the listener gets the error synchronously on the calling thread; the
        // message is looked up through TTDictionary and the title comes from the app_name string
        // resource.
        if(!isNetworkingOnline(getContext())){
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
            return;
        }

        // A fresh DAO is built for every call, so no DAO state carries over between requests.
        TTSCompetitionDAO ttsCompetitionDAO = new TTSCompetitionDAO(getContext(), getCreatorManager());

        // The wrapper forwards both outcomes unchanged, so callers see exactly what the DAO
        // reports.
        ttsCompetitionDAO.averages(new TTResultListener<List<TTSPositionDTO>>() {
            @Override
            public void success(List<TTSPositionDTO> positions) {
                listener.success(positions);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Takes the listener first and the competition ID second, and hands them to the DAO in that
     * same order.
     */
    public void positions(final TTResultListener<List<TTSPositionDTO>> listener, String competitionID) {
        if(!isNetworkingOnline(getContext())){
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
            return;
        }

        TTSCompetitionDAO ttsCompetitionDAO = new TTSCompetitionDAO(getContext(), getCreatorManager());

        ttsCompetitionDAO.positions(new TTResultListener<List<TTSPositionDTO>>() {
            @Override
            public void success(List<TTSPositionDTO> positions) {
                listener.success(positions);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, competitionID);
    }

    /**
     * Same offline guard and pass-through as averages, but calls the DAO's scorers request.
     */
    public void scorers(final TTResultListener<List<TTSPositionDTO>> listener) {
        if(!isNetworkingOnline(getContext())){
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
            return;
        }

        TTSCompetitionDAO ttsCompetitionDAO = new TTSCompetitionDAO(getContext(), getCreatorManager());

        ttsCompetitionDAO.scorers(new TTResultListener<List<TTSPositionDTO>>() {
            @Override
            public void success(List<TTSPositionDTO> scorers) {
                listener.success(scorers);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Delivers a list of fixture dates rather than individual fixtures.
     */
    public void fixture(final TTResultListener<List<TTSFixtureDateDTO>> listener) {
        if(!isNetworkingOnline(getContext())){
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
            return;
        }

        TTSCompetitionDAO ttsCompetitionDAO = new TTSCompetitionDAO(getContext(), getCreatorManager());

        ttsCompetitionDAO.fixture(new TTResultListener<List<TTSFixtureDateDTO>>() {
            @Override
            public void success(List<TTSFixtureDateDTO> rounds) {
                listener.success(rounds);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Chooses between a round calendar and a general calendar; the two DAO calls take different
     * subsets of these arguments.
     */
    public void calendar(final TTSCompetitionDTO competition, boolean isRound, String roundId, String groupId, Boolean matchesWithGoals,
                         TTSGameDTO game, final List<TTSFilterItem> filterItemList, final TTResultListener<List<TTSFixtureDTO>> listener) {

        if(!isNetworkingOnline(getContext())){
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
            return;
        }

        // Built once, before the branch, so both DAO paths report to the caller in the same way.
        TTResultListener<List<TTSFixtureDTO>> callListener = new TTResultListener<List<TTSFixtureDTO>>() {
            @Override
            public void success(List<TTSFixtureDTO> fixtures) {
                listener.success(fixtures);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        };

        TTSCompetitionDAO ttsCompetitionDAO = new TTSCompetitionDAO(getContext(), getCreatorManager());

        // A round request is chosen when isRound is true or a roundId is given. For example,
        // isRound false with roundId "r1" takes the round path, where filterItemList is not
        // passed. isRound false with a null roundId takes the general path, where roundId and
        // groupId are not passed.
        if (isRound || roundId != null) {
            ttsCompetitionDAO.roundCalendar(competition, roundId, groupId, matchesWithGoals, game, callListener);
        } else {
            ttsCompetitionDAO.calendar(competition, matchesWithGoals, game, filterItemList, callListener);
        }
    }

    public void rounds(TTSCompetitionDTO ttsCompetition, final TTResultListener<List<TTSRoundDTO>> listener) {
        if(!isNetworkingOnline(getContext())){
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
            return;
        }

        TTSCompetitionDAO ttsCompetitionDAO = new TTSCompetitionDAO(getContext(), getCreatorManager());

        ttsCompetitionDAO.rounds(ttsCompetition, new TTResultListener<List<TTSRoundDTO>>() {
            @Override
            public void success(List<TTSRoundDTO> rounds) {
                listener.success(rounds);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Checks connectivity before checking the round's URL, so an offline device reports "no
     * internet" even for a round without a URL; a null ttsRound throws on getUrl.
     */
    public void groups(TTSRoundDTO ttsRound, final TTResultListener<List<TTSCompetitionGroupDTO>> listener) {
        if(!isNetworkingOnline(getContext())){
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
            return;
        }

        // A round without a URL reports an error to the listener and the DAO is never called.
        if (ttsRound.getUrl() == null) {
            listener.error(TTError.errorFromMessage(TTDictionary.get("No se pudieron cargar los grupos.")));
            return;
        }

        TTSCompetitionDAO ttsCompetitionDAO = new TTSCompetitionDAO(getContext(), getCreatorManager());

        // Only the round's URL is passed to the DAO, not the round object.
        ttsCompetitionDAO.groups(ttsRound.getUrl(), new TTResultListener<List<TTSCompetitionGroupDTO>>() {
            @Override
            public void success(List<TTSCompetitionGroupDTO> groups) {
                listener.success(groups);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Returns competition sections for the given game after the same offline guard.
     */
    public void list(TTSGameDTO ttsGameDTO, final TTResultListener<List<TTSCompetitionSectionDTO>> listener) {
        if(!isNetworkingOnline(getContext())){
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
            return;
        }

        TTSCompetitionDAO ttsCompetitionDAO = new TTSCompetitionDAO(getContext(), getCreatorManager());

        ttsCompetitionDAO.list(ttsGameDTO, new TTResultListener<List<TTSCompetitionSectionDTO>>() {
            @Override
            public void success(List<TTSCompetitionSectionDTO> competitionSections) {
                listener.success(competitionSections);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }

    /**
     * Fetches every competition with no filter, using the same offline guard and pass-through
     * listener.
     */
    public void all(final TTResultListener<List<TTSCompetitionDTO>> listener) {
        if(!isNetworkingOnline(getContext())){
            listener.error(TTError.errorFromMessageAndTitle(TTDictionary.get("No tienes internet."), getContext().getResources().getString(R.string.app_name)));
            return;
        }

        TTSCompetitionDAO ttsCompetitionDAO = new TTSCompetitionDAO(getContext(), getCreatorManager());

        ttsCompetitionDAO.all(new TTResultListener<List<TTSCompetitionDTO>>() {
            @Override
            public void success(List<TTSCompetitionDTO> competitions) {
                listener.success(competitions);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        });
    }
}
