/*
 * Top-level statistics screen for one competition. It fetches the competition's statistics views
 * and shows one tab per view, each a StatisticsGroupFragment. onLoadView hides the toolbar and
 * tabs and adds an empty-state view. The first visible call with no views loaded asks
 * TTSStatisticsController. createTabs then shows the empty view or builds the tabs, and
 * getFragments builds the pages once from the views list.
 */
package com.obrinex.ttsprts.app.view.fragment.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.obrinex.ttsprts.app.controller.statistics.TTSStatisticsController;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsViewDTO;
import com.obrinex.ttsprts.app.view.component.statistics.EmptyStatisticsView;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCTabModuleLayoutFragment;

import java.util.ArrayList;
import java.util.List;

public class StatisticsFragment extends TTCTabModuleLayoutFragment {

    private List<TTGenericFragment> viewsFragments;

    private TTSCompetitionDTO competition;

    private List<TTSStatisticsViewDTO> views;

    /**
     * Added once into extraContainerView; play and stop are only called while that container is
     * visible.
     */
    private EmptyStatisticsView emptyView;

    @Override
    protected void onLoadView() {
        super.onLoadView();
        if (getArguments() != null) {
            competition = (TTSCompetitionDTO) getArguments().getSerializable("competition");
        }
        createEmptyView();
        // Toolbar and tabs stay hidden until createTabs receives the views.
        toolbar.setVisibility(View.GONE);
        tabsLayout.setVisibility(View.GONE);
    }

    public void createEmptyView() {
        // onLoadView, createTabs and getFragments all call this, so the view is added only once.
        if (emptyView != null) {
            return;
        }
        emptyView = new EmptyStatisticsView(getContext());
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        extraContainerView.addView(emptyView);
    }

    private void createTabs(List<TTSStatisticsViewDTO> views) {
        this.views = views;
        createEmptyView();
        // An empty response shows the container and plays the empty view; any views hide it and
        // stop it.
        if (this.views.isEmpty()) {
            extraContainerView.setVisibility(View.VISIBLE);
            emptyView.play();
        } else {
            extraContainerView.setVisibility(View.GONE);
            emptyView.stop();
        }
        // Tabs are shown and set up even with no views; getFragments then returns null.
        tabsLayout.setVisibility(View.VISIBLE);
        setupTabsAndViewPager();
        // Calls the base visible directly now that tabs exist, so this class's visible does not
        // start a second fetch.
        super.visible();
    }

    @Override
    public void visible() {
        super.visible();
        // Restart the empty view each time the fragment becomes visible while the container is
        // showing.
        if (extraContainerView.getVisibility() == View.VISIBLE) {
            emptyView.play();
        }
        // Views are fetched only while none are loaded; after an empty response, each visible
        // sends a new request.
        if (views != null && !views.isEmpty()) {
            return;
        }
        TTSStatisticsController statisticsController = new TTSStatisticsController(getContext());
        statisticsController.views(competition, new TTResultListener<List<TTSStatisticsViewDTO>>() {
                @Override
                public void success(List<TTSStatisticsViewDTO> response) {
                    createTabs(response);
                }

                // Nothing is done on failure: toolbar and tabs stay hidden and the next visible
                // requests again.
                @Override
                public void error(TTError error) {

                }
            });
    }

    @Override
    public void unvisible() {
        super.unvisible();
        // Stop the empty view only if its container is showing, matching the play in visible.
        if (extraContainerView.getVisibility() == View.VISIBLE) {
            emptyView.stop();
        }
    }

    @Override
    protected String getTitle(int position) {
        if (views == null || views.isEmpty()) {
            return null;
        }
        return views.get(position).getTitle();
    }

    @Override
    protected List<TTGenericFragment> getFragments() {
        createEmptyView();
        // Built once; later calls reuse this list even if createTabs receives different views.
        if (viewsFragments == null) {
            if (views == null || views.isEmpty()) {
                return null;
            }
            viewsFragments = new ArrayList<>();
            for (TTSStatisticsViewDTO view : views) {
                StatisticsGroupFragment groupFragment = createGroupFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("statisticsView", view);
                // Each group page gets its view and, when known, the competition.
                if (competition != null) {
                    bundle.putSerializable("competition", competition);
                }
                groupFragment.setArguments(bundle);
                viewsFragments.add(groupFragment);
            }
        }
        return viewsFragments;
    }

    /**
     * Subclasses can return their own group fragment; it receives the same arguments as the
     * default one.
     */
    protected StatisticsGroupFragment createGroupFragment() {
        return new StatisticsGroupFragment();
    }
}
