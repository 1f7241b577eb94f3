/*
 * Connects a RoundDetailCorbatFragment to its layout. The constructor finds the required recycler
 * and swipe-refresh views by id and stores them in the fragment's fields, failing if either is
 * missing or of another type. unbind() sets both fields to null and clears the target, so a second
 * call throws.
 */
package com.obrinex.ttsprts.app.view.fragment.tournament.round;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class RoundDetailCorbatFragment_ViewBinding implements Unbinder {
  private RoundDetailCorbatFragment target;

  public RoundDetailCorbatFragment_ViewBinding(RoundDetailCorbatFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoundDetailCorbatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
