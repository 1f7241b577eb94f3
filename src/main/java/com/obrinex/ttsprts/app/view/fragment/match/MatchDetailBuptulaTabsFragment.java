/*
 * Fills the match tab container with this variant's pages: statistics, full information and live
 * each map to a dedicated subclass, while MatchEvents has no built-in page. Because
 * createMatchEvents returns null, getTabs leaves that tab out, so events appear only if a section
 * with that name is configured.
 */
package com.obrinex.ttsprts.app.view.fragment.match;

import com.obrinex.ttsprts.app.view.fragment.match.information.MatchInformationFragment;
import com.obrinex.ttsprts.app.view.fragment.match.information.full.MatchFullInformationFragment;
import com.obrinex.ttsprts.app.view.fragment.match.live.MatchLiveBuptulaFragment;
import com.obrinex.ttsprts.app.view.fragment.match.live.MatchLiveFragment;
import com.obrinex.ttsprts.app.view.fragment.match.statistics.MatchStatisticsBuptulaFragment;
import com.obrinex.ttsprts.app.view.fragment.match.statistics.MatchStatisticsFragment;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailBuptulaTabsFragment extends MatchDetailTabsFragment {

    @Override
    protected TTGenericFragment createMatchStatistics() {
        return new MatchStatisticsBuptulaFragment();
    }

    @Override
    protected TTGenericFragment createMatchFullInformation() {
        return new MatchFullInformationFragment();
    }

    @Override
    protected TTGenericFragment createMatchLive() {
        return new MatchLiveBuptulaFragment();
    }

    @Override
    protected List<TTGenericFragment> getFragments() {
        // Each page is declared by its base type but built as the variant subclass, and each
        // receives this fragment's arguments; the list order, information then statistics then
        // live, is the page order.
        MatchInformationFragment informationFragment = new MatchFullInformationFragment();
        informationFragment.setArguments(getArguments());

        MatchStatisticsFragment statisticsFragment = new MatchStatisticsBuptulaFragment();
        statisticsFragment.setArguments(getArguments());

        MatchLiveFragment liveFragment = new MatchLiveBuptulaFragment();
        liveFragment.setArguments(getArguments());

        List<TTGenericFragment> list = new ArrayList<>();
        list.add(informationFragment);
        list.add(statisticsFragment);
        list.add(liveFragment);

        return list;
    }

    @Override
    protected TTGenericFragment createMatchEvents() {
        return null;
    }
}
