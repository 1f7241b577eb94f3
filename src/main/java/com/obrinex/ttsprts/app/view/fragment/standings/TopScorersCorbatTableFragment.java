/*
 * Keeps the top scorers behaviour unchanged and only swaps in the Corbat variant of the simple
 * positions adapter, still headed "JUGADOR" and "GOLES".
 */
package com.obrinex.ttsprts.app.view.fragment.standings;

import com.obrinex.ttsprts.app.view.component.standings.PositionsAdapter;
import com.obrinex.ttsprts.app.view.component.standings.positionsimple.corbat.PositionsSimpleCorbatAdapter;

public class TopScorersCorbatTableFragment extends TopScorersTableFragment {

    @Override
    protected PositionsAdapter getPositionsAdapter() {
        return new PositionsSimpleCorbatAdapter(getContext(), "JUGADOR", "GOLES");
    }
}
