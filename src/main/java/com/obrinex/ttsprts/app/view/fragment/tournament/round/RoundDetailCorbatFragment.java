/*
 * Base screen for a round's detail. It gives the bound RecyclerView a vertical linear layout,
 * reads the round from the "round" argument and routes pull-to-refresh into autoRefresh().
 * Subclasses override autoRefresh() to fetch their content and use getRound() to know which round
 * to load.
 */
package com.obrinex.ttsprts.app.view.fragment.tournament.round;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSRoundDTO;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class RoundDetailCorbatFragment extends TTButterKnifeGenericFragment {

  // Data

  private TTSRoundDTO round;

  // Views

  @BindView(R.id.recyclerView)
  protected RecyclerView recyclerView;

  @BindView(R.id.swipeRefresh)
  protected SwipeRefreshLayout swipeRefresh;

  // Lifecycle

  @Override
  protected void onLoadView() {
    super.onLoadView();
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    if (getArguments() != null) {
      // round stays null when the fragment is created without arguments.
      round = (TTSRoundDTO) getArguments().getSerializable("round");
    }

    // Refresh
    swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        autoRefresh();
      }
    });
  }

  @Override
  protected int getMainLayout() {
    return R.layout.fragment_round_detail_corbat;
  }

  /**
   * Does nothing here; a subclass must supply the fetch and stop the refresh spinner itself.
   */
  @Override
  public void autoRefresh() {

  }

  // Getter & Setter

  public TTSRoundDTO getRound() {
    return round;
  }
}
