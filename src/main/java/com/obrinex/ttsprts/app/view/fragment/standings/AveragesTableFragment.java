/*
 * Turns the positions table into an averages table by overriding its two hooks: rows are drawn by
 * an AverageAdapter, and data comes from the competition controller's averages call, which
 * receives the listener the parent passes in.
 */
package com.obrinex.ttsprts.app.view.fragment.standings;

import com.obrinex.ttsprts.app.controller.competition.TTSCompetitionController;
import com.obrinex.ttsprts.app.model.TTSPositionDTO;
import com.obrinex.ttsprts.app.view.component.standings.PositionsAdapter;
import com.obrinex.ttsprts.app.view.component.standings.averages.AverageAdapter;
import com.obrinex.ttsprts.app.view.fragment.standings.positions.PositionsTableFragment;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

public class AveragesTableFragment extends PositionsTableFragment {
    @Override
    protected PositionsAdapter getPositionsAdapter() {
        return new AverageAdapter(getContext());
    }

    @Override
    protected void call(TTResultListener<List<TTSPositionDTO>> listener) {
        // A new controller is built from the hosting activity for each request.
        new TTSCompetitionController(getActivity()).averages(listener);
    }
}
