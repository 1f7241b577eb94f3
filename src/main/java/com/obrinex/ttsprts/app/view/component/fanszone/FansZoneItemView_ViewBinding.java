/*
 * Finds FansZoneItemView's image and title views by id in a source view and clears them again on
 * unbind. The one-argument constructor searches the target view itself.
 */
package com.obrinex.ttsprts.app.view.component.fanszone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class FansZoneItemView_ViewBinding implements Unbinder {
  private FansZoneItemView target;

  public FansZoneItemView_ViewBinding(FansZoneItemView target) {
    this(target, target);
  }

  /**
   * findRequiredViewAsType fails when an id is absent or the found view is not of the requested
   * class.
   */
  public FansZoneItemView_ViewBinding(FansZoneItemView target, View source) {
    this.target = target;

    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FansZoneItemView target = this.target;
    // Unbinding works once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.titleTextView = null;
  }
}
