/*
 * Binds four child views of a TeamFilterView to its fields by looking each one up by id in a
 * source view, and nulls them again on unbind. The one-argument constructor uses the target itself
 * as the source. Unbind may run only once: it clears the stored target first, so a second call
 * throws.
 */
package com.obrinex.ttsprts.app.view.component.statistics;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TeamFilterView_ViewBinding implements Unbinder {
  private TeamFilterView target;

  public TeamFilterView_ViewBinding(TeamFilterView target) {
    this(target, target);
  }

  public TeamFilterView_ViewBinding(TeamFilterView target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.linearContainerView = Utils.findRequiredViewAsType(source, R.id.linearContainerView, "field 'linearContainerView'", LinearLayout.class);
    target.iconButton = Utils.findRequiredViewAsType(source, R.id.iconButton, "field 'iconButton'", ImageButton.class);
    // lineView is looked up without a type, so it stays a plain View and any view class in the
    // layout is accepted.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  public void unbind() {
    TeamFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.linearContainerView = null;
    target.iconButton = null;
    target.lineView = null;
  }
}
