/*
 * Fills and clears the info box's icon and title fields. The constructor looks each id up in the
 * source view and fails immediately when one is missing or of another type, and unbind nulls both
 * fields.
 */
package com.obrinex.ttsprts.app.view.component.match.informationView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class IconInformationView_ViewBinding implements Unbinder {
  private IconInformationView target;

  public IconInformationView_ViewBinding(IconInformationView target) {
    this(target, target);
  }

  public IconInformationView_ViewBinding(IconInformationView target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    IconInformationView target = this.target;
    // A repeated unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.titleTextView = null;
  }
}
