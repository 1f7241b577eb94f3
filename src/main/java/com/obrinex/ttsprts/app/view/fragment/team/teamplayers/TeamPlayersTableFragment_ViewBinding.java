/*
 * Fills TeamPlayersTableFragment's recyclerView field from the inflated view on construction, and
 * unbind nulls the field and forgets the fragment.
 */
package com.obrinex.ttsprts.app.view.fragment.team.teamplayers;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TeamPlayersTableFragment_ViewBinding implements Unbinder {
  private TeamPlayersTableFragment target;

  @UiThread
  public TeamPlayersTableFragment_ViewBinding(TeamPlayersTableFragment target, View source) {
    this.target = target;

    // The lookup requires the id to be present and the view to be a RecyclerView, otherwise it
    // throws naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamPlayersTableFragment target = this.target;
    // The only guard against double unbinding: after the first call target is null and the call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
