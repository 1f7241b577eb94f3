/*
 * Binds the two child views of InformationIconCiroView by id, writing straight into its protected
 * fields from the same package, and releases them again. The one-argument constructor searches the
 * view itself. unbind clears the fields and works only once.
 */
package com.obrinex.ttsprts.app.view.component.team.ciro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class InformationIconCiroView_ViewBinding implements Unbinder {
  private InformationIconCiroView target;

  @UiThread
  public InformationIconCiroView_ViewBinding(InformationIconCiroView target) {
    // The target is its own source because its layout is inflated directly into it.
    this(target, target);
  }

  @UiThread
  public InformationIconCiroView_ViewBinding(InformationIconCiroView target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    InformationIconCiroView target = this.target;
    // A second unbind finds target already null and throws, so the binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.titleTextView = null;
  }
}
