/*
 * Wires PositionsView's three text view fields to views found by id in a source view, and clears
 * them again on unbind.
 */
package com.obrinex.ttsprts.app.view.component.match.positionsView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PositionsView_ViewBinding implements Unbinder {
  private PositionsView target;

  /**
   * When only a target is given, the view itself is the source to search.
   */
  public PositionsView_ViewBinding(PositionsView target) {
    this(target, target);
  }

  public PositionsView_ViewBinding(PositionsView target, View source) {
    this.target = target;

    // A required lookup fails with an exception if the id is missing or the view is not a
    // TextView.
    target.homeTextView = Utils.findRequiredViewAsType(source, R.id.homeTextView, "field 'homeTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.awayTextView = Utils.findRequiredViewAsType(source, R.id.awayTextView, "field 'awayTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PositionsView target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTextView = null;
    target.titleTextView = null;
    target.awayTextView = null;
  }
}
