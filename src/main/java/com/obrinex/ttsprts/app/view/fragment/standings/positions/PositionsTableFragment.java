/*
 * Shows a competition's position table in a RecyclerView with sticky headers and reloads it from
 * TTSCompetitionController. onLoadView sets up the layout manager, the refresh listener and the
 * adapter. Every reload goes through call(): becoming visible, a swipe or a filter choice. call()
 * sends the current filter key and hands the resulting list to the adapter. Subclasses change the
 * adapter through getPositionsAdapter, or the fetch through call(TTResultListener).
 */
package com.obrinex.ttsprts.app.view.fragment.standings.positions;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.competition.TTSCompetitionController;
import com.obrinex.ttsprts.app.model.TTSPositionDTO;
import com.obrinex.ttsprts.app.view.component.standings.PositionsAdapter;
import com.obrinex.ttsprts.app.view.component.standings.PositionsHeaderFilterViewHolder;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.List;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class PositionsTableFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.swipeContainer)
    protected SwipeRefreshLayout swipeContainer;

    /**
     * Last list received from the controller; the adapter is loaded from it as soon as it arrives.
     */
    private List<TTSPositionDTO> items;

    /**
     * Filter key sent with every positions request; replaced by whatever the filter header
     * selects.
     */
    private String key;

    private PositionsAdapter positionsAdapter;

    @Override
    protected void onLoadView() {
        super.onLoadView();
        // Reset on each onLoadView, so a rebuilt view starts unfiltered even if this instance kept
        // an earlier selection.
        key = "";
        StickyHeaderLayoutManager layoutManager = new StickyHeaderLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                call();
            }
        });
        // The adapter must exist before setFilterListener below; subclasses supply their own here.
        positionsAdapter = getPositionsAdapter();
        positionsAdapter.setFilterListener(new PositionsHeaderFilterViewHolder.PositionsHeaderFilterListener() {
            @Override
            public void onSelect(String key) {
                // Store the key before call() so the request just below uses the new selection.
                PositionsTableFragment.this.key = key;
                call();
            }
        });
        recyclerView.setAdapter(positionsAdapter);
    }

    protected PositionsAdapter getPositionsAdapter() {
        return new PositionsAdapter(getContext());
    }

    @Override
    public void visible() {
        super.visible();
        // The spinner is only shown when the view is bound; the fetch runs either way.
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(true);
        }
        call();
    }

    protected void call() {
        call(new TTResultListener<List<TTSPositionDTO>>() {
            @Override
            public void success(List<TTSPositionDTO> response) {
                // Stop the spinner, then replace the rows; a swipe-triggered load relies on this
                // to end its refresh animation.
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
                items = response;
                positionsAdapter.load(items);
            }

            @Override
            public void error(TTError error) {
                // On failure the adapter is not touched, so the previous rows stay; only the error
                // is shown and the spinner stopped.
                showError(error);
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Builds a new controller from the hosting activity on each request. Subclasses can override
     * this to fetch differently and keep the success and error handling of call().
     */
    protected void call(TTResultListener<List<TTSPositionDTO>> result) {
        TTSCompetitionController controller = new TTSCompetitionController(getActivity());
        controller.positions(result, key);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_positions_table;
    }
}
