/*
 * Binds the list, the refresh container and the team filter view that
 * StatisticsDetailTableFragment declares with @BindView. Each view is looked up by id and type in
 * the inflated layout, and a missing or mismatched view throws at bind time. unbind nulls the
 * three fields and the stored target, so it works only once.
 */
package com.obrinex.ttsprts.app.view.fragment.statistics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.statistics.TeamFilterView;

public class StatisticsDetailTableFragment_ViewBinding implements Unbinder {
  private StatisticsDetailTableFragment target;

  public StatisticsDetailTableFragment_ViewBinding(StatisticsDetailTableFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.teamFilterView = Utils.findRequiredViewAsType(source, R.id.teamFilterView, "field 'teamFilterView'", TeamFilterView.class);
  }

  @Override
  public void unbind() {
    StatisticsDetailTableFragment target = this.target;
    // target is cleared just below, so a second call throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeContainer = null;
    target.teamFilterView = null;
  }
}
