/*
 * Supplies this variant's pages to the match tab container and maps all four built-in tab names
 * (statistics, full information, live and MatchEvents) to their own subclasses, so no built-in
 * name leads to a missing tab. MatchEvents is served by a play-by-play page.
 */
package com.obrinex.ttsprts.app.view.fragment.match;

import com.obrinex.ttsprts.app.view.fragment.match.information.MatchInformationFragment;
import com.obrinex.ttsprts.app.view.fragment.match.information.full.MatchFullInformationCorbatFragment;
import com.obrinex.ttsprts.app.view.fragment.match.live.MatchLiveCorbatFragment;
import com.obrinex.ttsprts.app.view.fragment.match.live.MatchLiveFragment;
import com.obrinex.ttsprts.app.view.fragment.match.playByPlay.PlayByPlayCorbatFragment;
import com.obrinex.ttsprts.app.view.fragment.match.statistics.MatchStatisticsCorbatFragment;
import com.obrinex.ttsprts.app.view.fragment.match.statistics.MatchStatisticsFragment;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailCorbatTabsFragment extends MatchDetailTabsFragment {

    @Override
    protected TTGenericFragment createMatchStatistics() {
        return new MatchStatisticsCorbatFragment();
    }

    @Override
    protected TTGenericFragment createMatchFullInformation() {
        return new MatchFullInformationCorbatFragment();
    }

    @Override
    protected TTGenericFragment createMatchLive() {
        return new MatchLiveCorbatFragment();
    }

    @Override
    protected TTGenericFragment createMatchEvents() {
        // Unlike the other variant, events have a page here, so a MatchEvents entry in the
        // competition's tab list shows up even without a configured section.
        return new PlayByPlayCorbatFragment();
    }

    @Override
    protected List<TTGenericFragment> getFragments() {
        // All four pages get this fragment's arguments and are returned in the order information,
        // statistics, live, play-by-play.
        MatchInformationFragment informationFragment = new MatchFullInformationCorbatFragment();
        informationFragment.setArguments(getArguments());

        MatchStatisticsFragment statisticsFragment = new MatchStatisticsCorbatFragment();
        statisticsFragment.setArguments(getArguments());

        MatchLiveFragment liveFragment = new MatchLiveCorbatFragment();
        liveFragment.setArguments(getArguments());

        PlayByPlayCorbatFragment playByPlayFragment = new PlayByPlayCorbatFragment();
        playByPlayFragment.setArguments(getArguments());

        List<TTGenericFragment> list = new ArrayList<>();
        list.add(informationFragment);
        list.add(statisticsFragment);
        list.add(liveFragment);
        list.add(playByPlayFragment);

        return list;
    }
}
