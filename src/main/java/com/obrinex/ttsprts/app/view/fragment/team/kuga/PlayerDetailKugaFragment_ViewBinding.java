/*
 * Connects the PlayerDetailKugaFragment fields to views in its inflated layout and disconnects
 * them again. The constructor looks up each of the fifteen ids in the source view and assigns the
 * result straight into the fragment's protected fields, which works because both classes share a
 * package; private fields could not be reached this way. unbind detaches the fragment from this
 * binder first and then nulls the same fields, so the fragment keeps no view references
 * afterwards. One binder serves a single bind and a single unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.team.kuga;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.team.kuga.PlayerInformationKugaView;
import com.obrinex.ttsprts.app.view.component.team.kuga.PlayerStatKugaView;

public class PlayerDetailKugaFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PlayerDetailKugaFragment target;

  public PlayerDetailKugaFragment_ViewBinding(PlayerDetailKugaFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing from source or the view has
    // another type, and the quoted text names the field in that error. A layout lacking one of
    // these ids therefore breaks the bind instead of leaving a null field.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.numberTextView, "field 'numberTextView'", TextView.class);
    target.lastNameTextView = Utils.findRequiredViewAsType(source, R.id.lastNameTextView, "field 'lastNameTextView'", TextView.class);
    target.firstNameTextView = Utils.findRequiredViewAsType(source, R.id.firstNameTextView, "field 'firstNameTextView'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
    target.informationView = Utils.findRequiredViewAsType(source, R.id.informationView, "field 'informationView'", PlayerInformationKugaView.class);
    target.competitionView = Utils.findRequiredViewAsType(source, R.id.competitionView, "field 'competitionView'", FrameLayout.class);
    target.competitionTextView = Utils.findRequiredViewAsType(source, R.id.competitionTextView, "field 'competitionTextView'", TextView.class);
    target.matchesStatVew = Utils.findRequiredViewAsType(source, R.id.matchesStatVew, "field 'matchesStatVew'", PlayerStatKugaView.class);
    target.startedStatVew = Utils.findRequiredViewAsType(source, R.id.startedStatVew, "field 'startedStatVew'", PlayerStatKugaView.class);
    target.goalsStatVew = Utils.findRequiredViewAsType(source, R.id.goalsStatVew, "field 'goalsStatVew'", PlayerStatKugaView.class);
    target.yellowStatVew = Utils.findRequiredViewAsType(source, R.id.yellowStatVew, "field 'yellowStatVew'", PlayerStatKugaView.class);
    target.redCarsStatVew = Utils.findRequiredViewAsType(source, R.id.redCarsStatVew, "field 'redCarsStatVew'", PlayerStatKugaView.class);
  }

  @Override
  public void unbind() {
    PlayerDetailKugaFragment target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the fifteen fields set in the constructor is nulled here, so a field added to one
    // list must be added to the other.
    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.imageView = null;
    target.numberTextView = null;
    target.lastNameTextView = null;
    target.firstNameTextView = null;
    target.containerView = null;
    target.informationView = null;
    target.competitionView = null;
    target.competitionTextView = null;
    target.matchesStatVew = null;
    target.startedStatVew = null;
    target.goalsStatVew = null;
    target.yellowStatVew = null;
    target.redCarsStatVew = null;
  }
}
