/*
 * Assigns NewsManagerFragment's floating action button from the inflated layout, failing with the
 * field name if it is missing or of another type. unbind clears the field and throws on a second
 * call.
 */
package com.obrinex.ttsprts.app.view.fragment.creator;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrinex.ttsprts.app.R;

public class NewsManagerFragment_ViewBinding implements Unbinder {
  private NewsManagerFragment target;

  public NewsManagerFragment_ViewBinding(NewsManagerFragment target, View source) {
    this.target = target;

    target.actionButton = Utils.findRequiredViewAsType(source, R.id.actionButton, "field 'actionButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    NewsManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
  }
}
