/*
 * Connects FunDialogView's two annotated fields to views found by id, and detaches them again.
 * Construction looks up animationView and titleTextView in the source view and assigns them;
 * unbind nulls both and may run only once.
 */
package com.obrinex.ttsprts.core.component.fun;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.core.R;

public class FunDialogView_ViewBinding implements Unbinder {
  private FunDialogView target;

  public FunDialogView_ViewBinding(FunDialogView target) {
    // FunDialogView is itself a View, so it serves both as the object receiving the fields and as
    // the tree searched for them.
    this(target, target);
  }

  public FunDialogView_ViewBinding(FunDialogView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FunDialogView target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.titleTextView = null;
  }
}
