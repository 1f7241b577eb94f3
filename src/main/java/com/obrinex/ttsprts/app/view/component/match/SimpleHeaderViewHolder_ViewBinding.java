/*
 * Binds SimpleHeaderViewHolder's title to the TextView with id title inside the item view, and
 * nulls it on unbind, which can be done only once.
 */
package com.obrinex.ttsprts.app.view.component.match;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class SimpleHeaderViewHolder_ViewBinding implements Unbinder {
  private SimpleHeaderViewHolder target;

  public SimpleHeaderViewHolder_ViewBinding(SimpleHeaderViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if source has no TextView with that id.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
