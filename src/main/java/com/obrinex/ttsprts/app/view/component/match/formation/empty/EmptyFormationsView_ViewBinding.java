/*
 * Binds the animation and message views of the empty-formations placeholder by id, and nulls them
 * on unbind.
 */
package com.obrinex.ttsprts.app.view.component.match.formation.empty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

public class EmptyFormationsView_ViewBinding implements Unbinder {
  private EmptyFormationsView target;

  public EmptyFormationsView_ViewBinding(EmptyFormationsView target) {
    // The target serves as its own source, so lookups search its own view tree.
    this(target, target);
  }

  public EmptyFormationsView_ViewBinding(EmptyFormationsView target, View source) {
    this.target = target;

    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyFormationsView target = this.target;
    // Unbinding twice throws, because the target reference is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.messageTextView = null;
  }
}
