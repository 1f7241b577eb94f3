/*
 * Binds TeamDetailFragment's three view fields from its inflated layout and clears them again on
 * unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.team;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.component.CustomTabLayout;

public class TeamDetailFragment_ViewBinding implements Unbinder {
  private TeamDetailFragment target;

  /**
   * Each lookup is required: a missing id or a view of another type fails here, and the quoted
   * field name goes into the error message.
   */
  public TeamDetailFragment_ViewBinding(TeamDetailFragment target, View source) {
    this.target = target;

    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabsLayout, "field 'tabsLayout'", CustomTabLayout.class);
  }

  @Override
  public void unbind() {
    TeamDetailFragment target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.recyclerView = null;
    target.tabsLayout = null;
  }
}
