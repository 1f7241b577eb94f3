/*
 * Connects ImageScrollFragment's two layout views. The constructor looks up linearContainerView
 * and progressBar by id in the source view and stores them in the fragment's fields. unbind() sets
 * both fields back to null.
 */
package com.obrinex.ttsprts.app.view.fragment.imagescroll;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ImageScrollFragment_ViewBinding implements Unbinder {
  private ImageScrollFragment target;

  public ImageScrollFragment_ViewBinding(ImageScrollFragment target, View source) {
    this.target = target;

    target.linearContainerView = Utils.findRequiredViewAsType(source, R.id.linearContainerView, "field 'linearContainerView'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ImageScrollFragment target = this.target;
    // target is cleared on the first call, so a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearContainerView = null;
    target.progressBar = null;
  }
}
