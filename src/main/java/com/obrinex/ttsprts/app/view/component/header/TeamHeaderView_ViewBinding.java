/*
 * Wires TeamHeaderView's three annotated fields to the views with matching ids, and clears them
 * again on unbind. Construction looks up each view by id in source and fails if one is absent or
 * of the wrong type.
 */
package com.obrinex.ttsprts.app.view.component.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TeamHeaderView_ViewBinding implements Unbinder {
  private TeamHeaderView target;

  public TeamHeaderView_ViewBinding(TeamHeaderView target) {
    // The target itself serves as the view tree to search, because it has inflated its own layout.
    this(target, target);
  }

  public TeamHeaderView_ViewBinding(TeamHeaderView target, View source) {
    this.target = target;

    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.shieldImageView = Utils.findRequiredViewAsType(source, R.id.shieldImageView, "field 'shieldImageView'", ImageView.class);
    target.scoreTextView = Utils.findRequiredViewAsType(source, R.id.scoreTextView, "field 'scoreTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamHeaderView target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.shieldImageView = null;
    target.scoreTextView = null;
  }
}
