/*
 * Binds the contentView FrameLayout of SplashCooperFragment by ID from its inflated view and fails
 * if the view is missing or of another type. unbind() clears the reference again.
 */
package com.obrinex.ttsprts.app.view.fragment.splash;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class SplashCooperFragment_ViewBinding implements Unbinder {
  private SplashCooperFragment target;

  public SplashCooperFragment_ViewBinding(SplashCooperFragment target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashCooperFragment target = this.target;
    // A second unbind() throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
