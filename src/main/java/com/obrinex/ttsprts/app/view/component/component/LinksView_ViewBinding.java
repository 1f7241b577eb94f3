/*
 * Binds a LinksView's containerView field to the LinearLayout with that id, searching under the
 * view itself when no separate source is given. unbind clears the field, and a second unbind
 * throws IllegalStateException.
 */
package com.obrinex.ttsprts.app.view.component.component;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class LinksView_ViewBinding implements Unbinder {
  private LinksView target;

  @UiThread
  public LinksView_ViewBinding(LinksView target) {
    this(target, target);
  }

  @UiThread
  public LinksView_ViewBinding(LinksView target, View source) {
    this.target = target;

    // Throws if the layout has no such id or that view is not a LinearLayout.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LinksView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
  }
}
