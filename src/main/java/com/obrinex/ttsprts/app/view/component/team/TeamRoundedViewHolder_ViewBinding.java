/*
 * Generated ButterKnife binding that fills TeamRoundedViewHolder's roundView and imageView from
 * the item view and clears them on unbind.
 */
package com.obrinex.ttsprts.app.view.component.team;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TeamRoundedViewHolder_ViewBinding implements Unbinder {
  private TeamRoundedViewHolder target;

  public TeamRoundedViewHolder_ViewBinding(TeamRoundedViewHolder target, View source) {
    this.target = target;

    target.roundView = Utils.findRequiredView(source, R.id.roundView, "field 'roundView'");
    // The type check means a view with this id that is not an ImageView fails here, not later in
    // setup.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeamRoundedViewHolder target = this.target;
    // Unbinding twice throws rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundView = null;
    target.imageView = null;
  }
}
