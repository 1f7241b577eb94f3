/*
 * Butter Knife binding for the corbat header container. The base binding attaches the shared
 * fields first. Then this class binds the arrow, sonar, view-more label and background image.
 * `unbind` clears these four fields and then calls the base `unbind`, in reverse order of binding.
 * Calling `unbind` twice throws.
 */
package com.obrinex.ttsprts.app.view.fragment.header.corbat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.header.HeaderGenericFragment_ViewBinding;

public class HeaderCorbatFragment_ViewBinding extends HeaderGenericFragment_ViewBinding {
  private HeaderCorbatFragment target;

  public HeaderCorbatFragment_ViewBinding(HeaderCorbatFragment target, View source) {
    // The base class's fields are bound before this class's views.
    super(target, source);

    this.target = target;

    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.arrowImageView, "field 'arrowImageView'", ImageView.class);
    target.sonarAnimationView = Utils.findRequiredViewAsType(source, R.id.sonarAnimationView, "field 'sonarAnimationView'", LottieAnimationView.class);
    target.viewMoreTextView = Utils.findRequiredViewAsType(source, R.id.viewMoreTextView, "field 'viewMoreTextView'", TextView.class);
    // Each lookup checks the view's type, so a layout that uses another widget class for one of
    // these ids throws here.
    target.homeHeaderBackground = Utils.findRequiredViewAsType(source, R.id.homeHeaderBackground, "field 'homeHeaderBackground'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeaderCorbatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrowImageView = null;
    target.sonarAnimationView = null;
    target.viewMoreTextView = null;
    target.homeHeaderBackground = null;

    // This class's fields are cleared before the base class releases its own.
    super.unbind();
  }
}
