/*
 * Uses the Corbat statistics view and, after each base setup, paints the container in the primary
 * colour.
 */
package com.obrinex.ttsprts.app.view.fragment.match.statistics;

import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.app.view.component.match.statistics.view.MatchStatisticsCorbatView;
import com.obrinex.ttsprts.app.view.component.match.statistics.view.MatchStatisticsView;
import com.obrinex.ttsprts.core.util.TTColor;

/**
 * Corbat statistics tab: the Corbat statistics view on the primary colour, as the Corbat
 * information tab.
 */
public class MatchStatisticsCorbatFragment extends MatchStatisticsFragment {

    @Override
    protected MatchStatisticsView getMatchStatisticsView() {
        return new MatchStatisticsCorbatView(getActivity());
    }

    @Override
    protected void setup(TTSMatchInformationDTO matchInformationDTO) {
        super.setup(matchInformationDTO);

        // Runs after super.setup has placed and filled the statistics view. It repeats on every
        // successful load, so the colour also holds for a recreated container.
        containerView.setBackgroundColor(TTColor.primary());
    }
}
