/*
 * ButterKnife binding for PlayerSelectionHeaderView. The constructor looks up the recycler and the
 * divider by id and assigns them to the view's protected fields. unbind clears them and may be
 * called only once.
 */
package com.obrinex.ttsprts.app.view.component.team.kuga;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PlayerSelectionHeaderView_ViewBinding implements Unbinder {
  private PlayerSelectionHeaderView target;

  @UiThread
  public PlayerSelectionHeaderView_ViewBinding(PlayerSelectionHeaderView target) {
    // The view inflates its layout into itself, so the view is both the target and the root
    // searched for ids.
    this(target, target);
  }

  @UiThread
  public PlayerSelectionHeaderView_ViewBinding(PlayerSelectionHeaderView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not a RecyclerView, so a layout
    // mismatch fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerSelectionHeaderView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lineView = null;
  }
}
