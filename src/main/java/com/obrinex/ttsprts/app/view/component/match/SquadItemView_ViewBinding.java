/*
 * Wires SquadItemView's number and name fields to their views by id, and clears them on unbind.
 * The single-argument constructor searches the item view itself, which holds the inflated row. A
 * missing or mistyped view fails during construction, and a second unbind throws.
 */
package com.obrinex.ttsprts.app.view.component.match;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class SquadItemView_ViewBinding implements Unbinder {
  private SquadItemView target;

  public SquadItemView_ViewBinding(SquadItemView target) {
    this(target, target);
  }

  public SquadItemView_ViewBinding(SquadItemView target, View source) {
    this.target = target;

    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.numberTextView, "field 'numberTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SquadItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberTextView = null;
    target.nameTextView = null;
  }
}
