/*
 * Turns the positions table into a top scorers table by overriding two hooks. call sends the
 * scorers request instead of the positions request, and getPositionsAdapter supplies a simple
 * two-column adapter.
 */
package com.obrinex.ttsprts.app.view.fragment.standings;

import com.obrinex.ttsprts.app.controller.competition.TTSCompetitionController;
import com.obrinex.ttsprts.app.model.TTSPositionDTO;
import com.obrinex.ttsprts.app.view.component.standings.PositionsAdapter;
import com.obrinex.ttsprts.app.view.component.standings.positionsimple.PositionsSimpleAdapter;
import com.obrinex.ttsprts.app.view.fragment.standings.positions.PositionsTableFragment;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

public class TopScorersTableFragment extends PositionsTableFragment {

    //region Protected Methods

    @Override
    protected void call(TTResultListener<List<TTSPositionDTO>> resultListener) {
        TTSCompetitionController competitionController = new TTSCompetitionController(getContext());
        // The listener is passed through unchanged, so success and error handling stay with
        // whoever called this method.
        competitionController.scorers(resultListener);
    }

    @Override
    protected PositionsAdapter getPositionsAdapter() {
        // The column headings are the literal strings "JUGADOR" and "GOLES"; subclasses can return
        // another adapter class.
        return new PositionsSimpleAdapter(getContext(), "JUGADOR", "GOLES");
    }

    //endregion
}
