/*
 * Binds SimpleFooterViewHolder's title and separator to views inside a row's item view, and nulls
 * them on unbind. Only the two-argument constructor exists, because a view holder is not itself a
 * view to search.
 */
package com.obrinex.ttsprts.app.view.component.match;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class SimpleFooterViewHolder_ViewBinding implements Unbinder {
  private SimpleFooterViewHolder target;

  public SimpleFooterViewHolder_ViewBinding(SimpleFooterViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The separator is kept as a plain View, so only its presence is checked, not its type.
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    SimpleFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.separator = null;
  }
}
