/*
 * Binds the variant selector's two animation views on top of the base binding. The constructor
 * lets the parent bind the shared buttons and title first, then looks up its own two views. unbind
 * clears those views before delegating to the parent.
 */
package com.obrinex.ttsprts.app.view.component.match.formation.selector;

import android.view.View;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

public class TeamSelectorCorbatView_ViewBinding extends TeamSelectorView_ViewBinding {
  private TeamSelectorCorbatView target;

  public TeamSelectorCorbatView_ViewBinding(TeamSelectorCorbatView target) {
    this(target, target);
  }

  public TeamSelectorCorbatView_ViewBinding(TeamSelectorCorbatView target, View source) {
    super(target, source);

    this.target = target;

    target.seatsView = Utils.findRequiredViewAsType(source, R.id.seatsView, "field 'seatsView'", LottieAnimationView.class);
    target.valllasView = Utils.findRequiredViewAsType(source, R.id.valllasView, "field 'valllasView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    TeamSelectorCorbatView target = this.target;
    // A second unbind fails here, before any field is touched, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seatsView = null;
    target.valllasView = null;

    super.unbind();
  }
}
