/*
 * Binds TeamStartupCollectionFragment's list and background image from its inflated layout and
 * clears both on unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.team;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TeamStartupCollectionFragment_ViewBinding implements Unbinder {
  private TeamStartupCollectionFragment target;

  public TeamStartupCollectionFragment_ViewBinding(TeamStartupCollectionFragment target,
      View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view type fails at bind time, naming the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeamStartupCollectionFragment target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backgroundImageView = null;
  }
}
