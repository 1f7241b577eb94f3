/*
 * Shows one statistics group as tabs, one table page per statistic in the group. onLoadView reads
 * the starting tab index and the group from the arguments, and sets up tabs only when a group
 * arrived. getTitle(int) and getFragments supply the tab titles and pages from the group's
 * statistics. setupTabsAndViewPager then moves to the requested tab and marks only that page
 * visible.
 */
package com.obrinex.ttsprts.app.view.fragment.statistics;

import android.os.Bundle;

import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsGroupDTO;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCTabModuleLayoutFragment;

import java.util.ArrayList;
import java.util.List;

public class StatisticsDetailFragment extends TTCTabModuleLayoutFragment {

    private List<TTGenericFragment> viewsFragments;

    /**
     * Tab opened first; 0 when the arguments carry no index, and used as a list position into the
     * pages.
     */
    private int index = 0;

    private TTSStatisticsGroupDTO group;

    @Override
    protected void onLoadView() {
        // Read before super.onLoadView, so index and group are already set for any overridden
        // method it may call.
        if (getArguments() != null && getArguments().containsKey("index")) {
            index = getArguments().getInt("index");
        }
        if (getArguments() != null && getArguments().containsKey("group")) {
            group = (TTSStatisticsGroupDTO) getArguments().getSerializable("group");
        }
        super.onLoadView();
        // Without a group the tabs and pager are not set up here.
        if (group != null) {
            setupTabsAndViewPager();
        }
    }

    @Override
    protected void setupTabsAndViewPager() {
        super.setupTabsAndViewPager();
        viewPager.setCurrentItem(index);
        // Only the selected page is told it is visible; with index 2 on a group of three
        // statistics the third table starts loading. index must be a valid position in
        // viewsFragments.
        if (viewsFragments != null && !viewsFragments.isEmpty()) {
            viewsFragments.get(index).visible();
        }
    }

    @Override
    public String getTitle() {
        if (group != null) {
            return group.getTitle();
        }
        return super.getTitle();
    }

    @Override
    public void visible() {
        super.visible();
    }

    @Override
    protected String getTitle(int position) {
        if (group == null || group.getStatistics().isEmpty()) {
            return null;
        }
        return group.getStatistics().get(position).getTitle();
    }

    @Override
    protected List<TTGenericFragment> getFragments() {
        // Pages are built once and cached; later calls return the same list even if group is
        // replaced.
        if (viewsFragments == null) {
            if (group == null || group.getStatistics().isEmpty()) {
                return null;
            }
            viewsFragments = new ArrayList<>();
            for (TTSStatisticsDTO statisticsDTO : group.getStatistics()) {
                TTCSection section = TTCreatorManager.getInstance().getSection("StatisticsDetailTable");
                // Without this section configured, building stops and the pages made so far are
                // returned, so there can be fewer pages than statistics.
                if (section == null) {
                    return viewsFragments;
                }
                // The factory result is cast, so the StatisticsDetailTable section must create a
                // StatisticsDetailTableFragment.
                StatisticsDetailTableFragment detailTableFragment = (StatisticsDetailTableFragment) TTCFragmentFactory.getInstance().create(section, getContext());
                Bundle bundle = new Bundle();
                // Each page gets its own statistic under the key that
                // StatisticsDetailTableFragment reads back.
                bundle.putSerializable("statistics", statisticsDTO);
                detailTableFragment.setArguments(bundle);
                viewsFragments.add(detailTableFragment);
            }
        }
        return viewsFragments;
    }
}
