/*
 * Connects each Butter Knife–annotated field of PlayerDetailCiroFragment to its view in the
 * inflated layout and later clears them. The constructor looks up every id under the given root
 * view and assigns the result straight into the fragment's protected fields. unbind sets the same
 * twelve fields back to null so the fragment stops holding views once its view is gone. One
 * instance serves one bound view and can be unbound only once.
 */
package com.obrinex.ttsprts.app.view.fragment.team.ciro;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.component.ItemListKugaView;
import com.obrinex.ttsprts.app.view.component.team.ciro.InformationIconCiroView;

public class PlayerDetailCiroFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which marks the binding as used up.
   */
  private PlayerDetailCiroFragment target;

  public PlayerDetailCiroFragment_ViewBinding(PlayerDetailCiroFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the description string, when the id is
    // absent under source or the view has another type. The layout must therefore contain all
    // twelve ids with matching view classes.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.numberTextView, "field 'numberTextView'", TextView.class);
    target.lastNameTextView = Utils.findRequiredViewAsType(source, R.id.lastNameTextView, "field 'lastNameTextView'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
    target.bioTextView = Utils.findRequiredViewAsType(source, R.id.bioTextView, "field 'bioTextView'", TextView.class);
    target.birthDateIconView = Utils.findRequiredViewAsType(source, R.id.birthDateIconView, "field 'birthDateIconView'", InformationIconCiroView.class);
    target.cityIconView = Utils.findRequiredViewAsType(source, R.id.cityIconView, "field 'cityIconView'", InformationIconCiroView.class);
    target.positionIconView = Utils.findRequiredViewAsType(source, R.id.positionIconView, "field 'positionIconView'", InformationIconCiroView.class);
    target.awardsView = Utils.findRequiredViewAsType(source, R.id.awardsView, "field 'awardsView'", ItemListKugaView.class);
    target.careerView = Utils.findRequiredViewAsType(source, R.id.careerView, "field 'careerView'", ItemListKugaView.class);
  }

  @Override
  public void unbind() {
    PlayerDetailCiroFragment target = this.target;
    // A second unbind ends here with an IllegalStateException, because the first call already
    // nulled target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbar = null;
    target.appBarLayout = null;
    target.imageView = null;
    target.numberTextView = null;
    target.lastNameTextView = null;
    target.containerView = null;
    target.bioTextView = null;
    target.birthDateIconView = null;
    target.cityIconView = null;
    target.positionIconView = null;
    target.awardsView = null;
    target.careerView = null;
  }
}
