/*
 * Shows averages in the compact layout: the adapter hook returns a simple positions adapter built
 * with two fixed string arguments, and the data hook passes the parent's listener to the
 * competition controller's averages call.
 */
package com.obrinex.ttsprts.app.view.fragment.standings;

import com.obrinex.ttsprts.app.controller.competition.TTSCompetitionController;
import com.obrinex.ttsprts.app.model.TTSPositionDTO;
import com.obrinex.ttsprts.app.view.component.standings.PositionsAdapter;
import com.obrinex.ttsprts.app.view.component.standings.positionsimple.PositionsSimpleAdapter;
import com.obrinex.ttsprts.app.view.fragment.standings.positions.PositionsTableFragment;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.List;

public class AveragesTableSimpleFragment extends PositionsTableFragment {
    @Override
    protected PositionsAdapter getPositionsAdapter() {
        return new PositionsSimpleAdapter(getContext(), "EQUIPO", "PR");
    }

    @Override
    protected void call(TTResultListener<List<TTSPositionDTO>> listener) {
        // Same data call as AveragesTableFragment; only the row layout differs.
        new TTSCompetitionController(getActivity()).averages(listener);
    }
}
