/*
 * Assigns TTSprtsLogoView's Lottie field by id under a source view and clears it on unbind. The
 * one-argument constructor searches the view itself.
 */
package com.obrinex.ttsprts.app.view.component.splash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

public class TTSprtsLogoView_ViewBinding implements Unbinder {
  private TTSprtsLogoView target;

  @UiThread
  public TTSprtsLogoView_ViewBinding(TTSprtsLogoView target) {
    this(target, target);
  }

  @UiThread
  public TTSprtsLogoView_ViewBinding(TTSprtsLogoView target, View source) {
    this.target = target;

    // Throws if no LottieAnimationView with this id exists under source.
    target.ttsprtsAnimationView = Utils.findRequiredViewAsType(source, R.id.ttsprtsAnimationView, "field 'ttsprtsAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TTSprtsLogoView target = this.target;
    // A second unbind throws rather than clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttsprtsAnimationView = null;
  }
}
