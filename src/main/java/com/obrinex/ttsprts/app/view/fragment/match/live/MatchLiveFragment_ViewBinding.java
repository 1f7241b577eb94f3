/*
 * Connects MatchLiveFragment's three annotated fields to views looked up by ID in the inflated
 * layout, failing if any is missing or of another type, and nulls them all in unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.match.live;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class MatchLiveFragment_ViewBinding implements Unbinder {
  private MatchLiveFragment target;

  public MatchLiveFragment_ViewBinding(MatchLiveFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MatchLiveFragment target = this.target;
    // unbind may run only once per binding; clearing the target first makes a second call throw
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backgroundImageView = null;
    target.swipeRefresh = null;
  }
}
