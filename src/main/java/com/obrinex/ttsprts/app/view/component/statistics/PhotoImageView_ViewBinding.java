/*
 * ButterKnife binding for PhotoImageView. It assigns the primary and secondary image views found
 * by id in the source view. findRequiredViewAsType throws if either is missing or is not an
 * ImageView. unbind nulls both fields and throws if called a second time.
 */
package com.obrinex.ttsprts.app.view.component.statistics;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PhotoImageView_ViewBinding implements Unbinder {
  private PhotoImageView target;

  @UiThread
  public PhotoImageView_ViewBinding(PhotoImageView target) {
    // The view is used as its own source, because its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public PhotoImageView_ViewBinding(PhotoImageView target, View source) {
    this.target = target;

    target.primaryImageView = Utils.findRequiredViewAsType(source, R.id.primaryImageView, "field 'primaryImageView'", ImageView.class);
    target.secondaryImageView = Utils.findRequiredViewAsType(source, R.id.secondaryImageView, "field 'secondaryImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoImageView target = this.target;
    // The target is cleared on the first unbind, so a repeated call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.primaryImageView = null;
    target.secondaryImageView = null;
  }
}
