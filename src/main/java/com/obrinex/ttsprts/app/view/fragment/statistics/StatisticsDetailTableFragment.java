/*
 * Shows the rows of one statistic in a list, with a team filter and swipe to refresh. The
 * statistic comes from the arguments. Each load sends it plus the current filter selection to
 * TTSStatisticsController. The returned statistic replaces the stored one: its items fill the
 * adapter and the next request sends it. Loads start when the page becomes visible, on a swipe and
 * whenever the filter changes; visible also reports a screen view when the statistic has a URL.
 */
package com.obrinex.ttsprts.app.view.fragment.statistics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.TTApplication;
import com.obrinex.ttsprts.app.controller.statistics.TTSStatisticsController;
import com.obrinex.ttsprts.app.model.statistics.TTSFilterItem;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsDTO;
import com.obrinex.ttsprts.app.view.component.statistics.TeamFilterView;
import com.obrinex.ttsprts.app.view.component.statistics.detail.StatisticsDetailAdapter;
import com.obrinex.ttsprts.app.view.fragment.statistics.filter.FilterDialogFragment;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTCAnalytics;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticsDetailTableFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.swipeContainer)
    protected SwipeRefreshLayout swipeContainer;

    @BindView(R.id.teamFilterView)
    protected TeamFilterView teamFilterView;

    /**
     * Teams chosen in the filter dialog; null until the first choice, and passed to the controller
     * as it stands.
     */
    private List<TTSFilterItem> selectedItems;

    /**
     * Starts as the argument value and is overwritten by each successful response.
     */
    private TTSStatisticsDTO statistics;

    private StatisticsDetailAdapter adapter;

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // The filter view opens its dialog through this, the activity's framework FragmentManager
        // rather than a support one.
        teamFilterView.setFragmentManager(getActivity().getFragmentManager());
        teamFilterView.setListener(new FilterDialogFragment.OnFilterChangedListener() {
            @Override
            public void onFilter(List<TTSFilterItem> selectedItems) {
                // Save the selection before reloading so the request carries it.
                StatisticsDetailTableFragment.this.selectedItems = selectedItems;
                call();
            }
        });

        adapter = getAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                call();
            }
        });
        if (getArguments() != null) {
            statistics = (TTSStatisticsDTO) getArguments().getSerializable("statistics");
        }
    }

    protected StatisticsDetailAdapter getAdapter() {
        return new StatisticsDetailAdapter(getContext());
    }

    @Override
    public void visible() {
        super.visible();
        // visible may run before onLoadView has read the arguments, so the statistic is read here
        // as well.
        if (getArguments() != null && statistics == null) {
            statistics = (TTSStatisticsDTO) getArguments().getSerializable("statistics");
        }
        if (statistics != null && statistics.getUrl() != null) {
            Map<String, String> map = new HashMap<>();
            // The map key matches the placeholder in the screen name passed below, with the
            // statistic's URL as its value.
            map.put("{StatisticsReference}", statistics.getUrl());
            TTCAnalytics.sendScreenView("statisticsDetail:{StatisticsReference}", map, TTApplication.getContext());
        }
        call();
    }

    private void call() {
        // Without a statistic there is nothing to request, and the spinner is left as it is.
        if (statistics == null) {
            return;
        }
        // A swipe has already started the spinner, so it is only turned on for the other triggers.
        if (swipeContainer != null && !swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(true);
        }
        new TTSStatisticsController(getContext()).statistics(statistics, selectedItems, new TTResultListener<TTSStatisticsDTO>() {
            @Override
            public void success(TTSStatisticsDTO response) {
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
                // The stored statistic is replaced, so the next filter change or refresh sends
                // this newer object.
                statistics = response;
                // A null response, or one without items, leaves the current rows on screen.
                if (adapter != null && statistics != null && statistics.getItems() != null) {
                    adapter.load(statistics.getItems());
                }
            }

            @Override
            public void error(TTError error) {
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
                showError(error);
            }
        });
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_statistics_detail_table;
    }
}
