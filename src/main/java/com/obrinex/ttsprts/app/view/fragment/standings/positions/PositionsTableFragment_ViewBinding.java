/*
 * Binds the two views PositionsTableFragment declares with @BindView by id from the inflated
 * layout. Binding throws at once if either is missing or has the wrong type. unbind clears both
 * fields and works once per binding.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.positions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PositionsTableFragment_ViewBinding implements Unbinder {
  private PositionsTableFragment target;

  public PositionsTableFragment_ViewBinding(PositionsTableFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PositionsTableFragment target = this.target;
    // target is nulled just below, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeContainer = null;
  }
}
