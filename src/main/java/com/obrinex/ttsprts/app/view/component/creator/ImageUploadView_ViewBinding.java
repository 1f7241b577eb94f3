/*
 * Fills and clears the four ImageUploadView fields that ButterKnife.bind sets. The constructor
 * looks each id up under the source view and casts it to the field's type, and unbind nulls the
 * fields again so the view stops holding its children.
 */
package com.obrinex.ttsprts.app.view.component.creator;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

public class ImageUploadView_ViewBinding implements Unbinder {
  private ImageUploadView target;

  /**
   * Uses the view itself as the root to search, because its children live inside it.
   */
  public ImageUploadView_ViewBinding(ImageUploadView target) {
    this(target, target);
  }

  public ImageUploadView_ViewBinding(ImageUploadView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ImageUploadView target = this.target;
    // A second unbind throws here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.progressBar = null;
    target.animationView = null;
    target.closeButton = null;
  }
}
