/*
 * Binds the team player detail fragment's view fields to the views in a given root view, and later
 * clears them. The constructor looks up each id in `source` and casts it to the field's type. The
 * fragment can then use its fields directly. `unbind` reverses this by nulling each field and then
 * forgetting the fragment. After that, the same binding object cannot be unbound again.
 */
package com.obrinex.ttsprts.app.view.fragment.team.teamplayers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.match.informationView.IconInformationView;
import com.obrinex.ttsprts.app.view.component.team.corbat.PlayerCardCorbatView;
import com.obrinex.ttsprts.app.view.component.team.corbat.PlayerStatCorbatView;

public class TeamPlayerDetailCorbatFragment_ViewBinding implements Unbinder {

  /**
   * The fragment that receives the views. It is set back to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private TeamPlayerDetailCorbatFragment target;

  /**
   * Every listed id must exist under `source` with a compatible type, or ButterKnife's Utils
   * throws. The quoted field name is used only in that exception message. Each lookup is
   * independent, so the order of these assignments does not matter.
   */
  public TeamPlayerDetailCorbatFragment_ViewBinding(TeamPlayerDetailCorbatFragment target, View source) {
    this.target = target;

    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.hashTextView = Utils.findRequiredViewAsType(source, R.id.hashTextView, "field 'hashTextView'", TextView.class);
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.numberTextView, "field 'numberTextView'", TextView.class);
    target.lastNameTextView = Utils.findRequiredViewAsType(source, R.id.lastNameTextView, "field 'lastNameTextView'", TextView.class);
    target.firstNameTextView = Utils.findRequiredViewAsType(source, R.id.firstNameTextView, "field 'firstNameTextView'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.positionTextView, "field 'positionTextView'", TextView.class);
    target.heightInformationView = Utils.findRequiredViewAsType(source, R.id.heightInformationView, "field 'heightInformationView'", IconInformationView.class);
    target.weightInformationView = Utils.findRequiredViewAsType(source, R.id.weightInformationView, "field 'weightInformationView'", IconInformationView.class);
    target.ageInformationView = Utils.findRequiredViewAsType(source, R.id.ageInformationView, "field 'ageInformationView'", IconInformationView.class);
    target.matchesStatView = Utils.findRequiredViewAsType(source, R.id.matchesStatView, "field 'matchesStatView'", PlayerStatCorbatView.class);
    target.positionStatView = Utils.findRequiredViewAsType(source, R.id.positionStatView, "field 'positionStatView'", PlayerStatCorbatView.class);
    target.goalsStatView = Utils.findRequiredViewAsType(source, R.id.goalsStatView, "field 'goalsStatView'", PlayerStatCorbatView.class);
    target.cardsStatView = Utils.findRequiredViewAsType(source, R.id.cardsStatView, "field 'cardsStatView'", PlayerCardCorbatView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local first, so the fields can still be nulled after `this.target`
    // is cleared.
    TeamPlayerDetailCorbatFragment target = this.target;
    // A second call fails loudly instead of being a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references into the view tree, so it no longer
    // holds views that were released.
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.imageView = null;
    target.hashTextView = null;
    target.numberTextView = null;
    target.lastNameTextView = null;
    target.firstNameTextView = null;
    target.containerView = null;
    target.positionTextView = null;
    target.heightInformationView = null;
    target.weightInformationView = null;
    target.ageInformationView = null;
    target.matchesStatView = null;
    target.positionStatView = null;
    target.goalsStatView = null;
    target.cardsStatView = null;
    target.backButton = null;
    target.toolbar = null;
  }
}
