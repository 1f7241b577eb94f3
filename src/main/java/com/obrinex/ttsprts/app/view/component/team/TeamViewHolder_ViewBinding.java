/*
 * Generated ButterKnife binding that fills TeamViewHolder's shield, cover and overlay views from
 * the item view and clears them on unbind.
 */
package com.obrinex.ttsprts.app.view.component.team;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TeamViewHolder_ViewBinding implements Unbinder {
  private TeamViewHolder target;

  public TeamViewHolder_ViewBinding(TeamViewHolder target, View source) {
    this.target = target;

    // Required lookups fail at bind time if a layout lacks one of these ids. Both team_cover_vh
    // and team_vh must therefore provide all three.
    target.shieldImageView = Utils.findRequiredViewAsType(source, R.id.shieldImageView, "field 'shieldImageView'", ImageView.class);
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.coverImageView, "field 'coverImageView'", ImageView.class);
    target.overlayView = Utils.findRequiredView(source, R.id.overlayView, "field 'overlayView'");
  }

  @Override
  public void unbind() {
    TeamViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of clearing
    // them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shieldImageView = null;
    target.coverImageView = null;
    target.overlayView = null;
  }
}
