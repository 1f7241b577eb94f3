/*
 * Butter Knife binding for the buptula header container. It first lets the base binding attach the
 * shared fields, then binds the logo, arrow, line and sonar views. `unbind` clears its own fields
 * and then calls the base `unbind`, in reverse order of binding. A second `unbind` throws.
 */
package com.obrinex.ttsprts.app.view.fragment.header.buptula;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.header.HeaderGenericFragment_ViewBinding;

public class HeaderBuptulaFragment_ViewBinding extends HeaderGenericFragment_ViewBinding {
  private HeaderBuptulaFragment target;

  public HeaderBuptulaFragment_ViewBinding(HeaderBuptulaFragment target, View source) {
    // The base class fields are bound first, before this class adds its own views.
    super(target, source);

    this.target = target;

    target.competitionLogoImageView = Utils.findRequiredViewAsType(source, R.id.competitionLogoImageView, "field 'competitionLogoImageView'", ImageView.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.arrowImageView, "field 'arrowImageView'", ImageView.class);
    // `lineView` is bound as a plain View, so no type check is made on it.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.sonarAnimationView = Utils.findRequiredViewAsType(source, R.id.sonarAnimationView, "field 'sonarAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    HeaderBuptulaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.competitionLogoImageView = null;
    target.arrowImageView = null;
    target.lineView = null;
    target.sonarAnimationView = null;

    // This class's fields are cleared before the base class's, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
