/*
 * Fills the fragment's recyclerView and swipeContainer fields with views looked up by id in the
 * source view, and fails if either view is missing or has the wrong type. unbind nulls both fields
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.obrinex.ttsprts.app.view.fragment.standings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class FixtureTableFragment_ViewBinding implements Unbinder {
  private FixtureTableFragment target;

  public FixtureTableFragment_ViewBinding(FixtureTableFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FixtureTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which makes unbind usable only once.
    this.target = null;

    target.recyclerView = null;
    target.swipeContainer = null;
  }
}
