/*
 * Abstract base for the match events screen. onLoadView builds an empty sectioned adapter from the
 * subclass's holder class and layout, sets a vertical list layout, applies the subclass style and
 * makes pull-to-refresh call call(). Each visible() shows the spinner and fetches the events
 * again. call() asks TTSMatchController for the match's play-by-play data by match ID and, on
 * success, replaces the adapter's data.
 */
package com.obrinex.ttsprts.app.view.fragment.match.playByPlay;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.match.TTSMatchController;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.app.model.TTSPlayByPlayDTO;
import com.obrinex.ttsprts.app.view.component.match.playByPlay.PlayByPlayViewHolder;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class PlayByPlayFragment extends TTButterKnifeGenericFragment {

    /**
     * Created in onLoadView; call() writes fetched data into it.
     */
    private PlayByPlayAdapter adapter;
    /**
     * Filled from the "match" argument on the first call() and kept after that.
     */
    private TTSMatchStatDTO matchStat;

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;
    @BindView(R.id.swipeRefresh)
    protected SwipeRefreshLayout swipeRefresh;

    @Override
    public String getTitle() {
        return TTDictionary.get("EVENTOS");
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // The empty list makes the adapter show zero sections until the first response arrives.
        List<TTSPlayByPlayDTO> playByPlayList = new ArrayList<>();
        this.adapter = new PlayByPlayAdapter(getContext(), this.getViewHolderClass(), this.getViewLayout(), playByPlayList);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);

        // Called after the views are bound, since subclasses style backgroundImageView.
        this.setupStyle();

        // The spinner is turned off once the request succeeds or fails.
        this.swipeRefresh.setRefreshing(true);
        // Pulling down runs the same fetch as becoming visible.
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PlayByPlayFragment.this.call();
            }
        });
    }

    @Override
    public void visible() {
        super.visible();

        // Every time the screen becomes visible it fetches again, not only the first time.
        this.swipeRefresh.setRefreshing(true);
        this.call();
    }

    private void call() {
        if (this.getArguments() != null && this.matchStat == null) {
            this.matchStat = (TTSMatchStatDTO) this.getArguments().get("match");
        }

        // A new controller is made for each request, and the result replaces the list rather than
        // adding to it.
        new TTSMatchController(getContext()).playByPlay(matchStat.getMatchID(), new TTResultListener<List<TTSPlayByPlayDTO>>() {
            @Override
            public void success(List<TTSPlayByPlayDTO> data) {
                PlayByPlayFragment.this.swipeRefresh.setRefreshing(false);
                PlayByPlayFragment.this.adapter.add(data);
            }

            @Override
            public void error(TTError error) {
                // On error the spinner stops and the rows already shown stay as they were.
                PlayByPlayFragment.this.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Runs during onLoadView after the views are bound.
     */
    protected abstract void setupStyle();
    /**
     * The adapter creates rows from this class through a (Context, View) constructor.
     */
    protected abstract Class<? extends PlayByPlayViewHolder> getViewHolderClass();
    /**
     * Layout inflated for each event row.
     */
    protected abstract int getViewLayout();

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_play_by_play;
    }
}
