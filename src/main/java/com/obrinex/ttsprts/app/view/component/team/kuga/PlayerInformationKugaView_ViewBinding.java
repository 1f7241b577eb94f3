/*
 * Fills the six PlayerInfoItemView fields of PlayerInformationKugaView from its layout by id and
 * clears them again in unbind. Each lookup also checks the view's class, so every one of these ids
 * must hold a PlayerInfoItemView or a subclass such as PlayerInfoKugaItemView, or binding fails.
 */
package com.obrinex.ttsprts.app.view.component.team.kuga;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.team.player.PlayerInfoItemView;

public class PlayerInformationKugaView_ViewBinding implements Unbinder {
  private PlayerInformationKugaView target;

  @UiThread
  public PlayerInformationKugaView_ViewBinding(PlayerInformationKugaView target) {
    // Used when the view is its own layout root, as it is when the layout is inflated into the
    // view.
    this(target, target);
  }

  @UiThread
  public PlayerInformationKugaView_ViewBinding(PlayerInformationKugaView target, View source) {
    this.target = target;

    target.heightStatView = Utils.findRequiredViewAsType(source, R.id.heightStatView, "field 'heightStatView'", PlayerInfoItemView.class);
    target.weightStatView = Utils.findRequiredViewAsType(source, R.id.weightStatView, "field 'weightStatView'", PlayerInfoItemView.class);
    target.ageStatView = Utils.findRequiredViewAsType(source, R.id.ageStatView, "field 'ageStatView'", PlayerInfoItemView.class);
    target.positionStatView = Utils.findRequiredViewAsType(source, R.id.positionStatView, "field 'positionStatView'", PlayerInfoItemView.class);
    target.matchesStatView = Utils.findRequiredViewAsType(source, R.id.matchesStatView, "field 'matchesStatView'", PlayerInfoItemView.class);
    target.goalsStatView = Utils.findRequiredViewAsType(source, R.id.goalsStatView, "field 'goalsStatView'", PlayerInfoItemView.class);
  }

  @Override
  public void unbind() {
    PlayerInformationKugaView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a repeated call stops at the throw above instead
    // of clearing the fields twice.
    this.target = null;

    target.heightStatView = null;
    target.weightStatView = null;
    target.ageStatView = null;
    target.positionStatView = null;
    target.matchesStatView = null;
    target.goalsStatView = null;
  }
}
