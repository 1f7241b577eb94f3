/*
 * Supplies the Buptula statistics view, while loading, refreshing and placing the view are left to
 * MatchStatisticsFragment.
 */
package com.obrinex.ttsprts.app.view.fragment.match.statistics;

import com.obrinex.ttsprts.app.view.component.match.statistics.view.MatchStatisticsBuptulaView;
import com.obrinex.ttsprts.app.view.component.match.statistics.view.MatchStatisticsView;

/**
 * Buptula statistics tab: possession, shots and passes charts.
 */
public class MatchStatisticsBuptulaFragment extends MatchStatisticsFragment {

    @Override
    protected MatchStatisticsView getMatchStatisticsView() {
        // The base calls this only while it has no cached view, so once per fragment instance.
        return new MatchStatisticsBuptulaView(getActivity());
    }
}
