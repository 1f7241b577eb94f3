/*
 * Keeps the averages table and data request of AveragesTableSimpleFragment and swaps only the row
 * adapter, using the Corbat variant with the same two fixed string arguments.
 */
package com.obrinex.ttsprts.app.view.fragment.standings;

import com.obrinex.ttsprts.app.view.component.standings.PositionsAdapter;
import com.obrinex.ttsprts.app.view.component.standings.positionsimple.corbat.PositionsSimpleCorbatAdapter;

public class AveragesTableSimpleCorbatFragment extends AveragesTableSimpleFragment {
    @Override
    protected PositionsAdapter getPositionsAdapter() {
        return new PositionsSimpleCorbatAdapter(getContext(), "EQUIPO", "PR");
    }
}
