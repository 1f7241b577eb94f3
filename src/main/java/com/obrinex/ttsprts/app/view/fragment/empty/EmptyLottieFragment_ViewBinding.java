/*
 * Binds the fragment's animation view field to the inflated layout and clears it again. The target
 * reference is held between the constructor and unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.empty;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

public class EmptyLottieFragment_ViewBinding implements Unbinder {
  private EmptyLottieFragment target;

  @UiThread
  public EmptyLottieFragment_ViewBinding(EmptyLottieFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view there is not a
    // LottieAnimationView.
    target.emptyAnimatioView = Utils.findRequiredViewAsType(source, R.id.emptyLottieView, "field 'emptyAnimatioView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyLottieFragment target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyAnimatioView = null;
  }
}
