/*
 * Fills and clears the button's single animation field from a source view. The lookup fails if the
 * id is absent or the view has another type. unbind works once, and a second call throws.
 */
package com.obrinex.ttsprts.app.view.component.radio;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

public class RadioPlayerButton_ViewBinding implements Unbinder {
  private RadioPlayerButton target;

  public RadioPlayerButton_ViewBinding(RadioPlayerButton target) {
    this(target, target);
  }

  public RadioPlayerButton_ViewBinding(RadioPlayerButton target, View source) {
    this.target = target;

    // The field must be a LottieAnimationView in the layout; any other view type under this id
    // fails the type check.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    RadioPlayerButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
  }
}
