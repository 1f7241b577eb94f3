/*
 * Attaches the selector's three views to its fields and detaches them again. The one-argument
 * constructor searches the view itself. Each lookup fails at once if the id is missing or the view
 * has another type, and unbind nulls the fields so the view no longer holds them.
 */
package com.obrinex.ttsprts.app.view.component.match.formation.selector;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TeamSelectorView_ViewBinding implements Unbinder {
  private TeamSelectorView target;

  public TeamSelectorView_ViewBinding(TeamSelectorView target) {
    this(target, target);
  }

  public TeamSelectorView_ViewBinding(TeamSelectorView target, View source) {
    this.target = target;

    target.homeButton = Utils.findRequiredViewAsType(source, R.id.homeButton, "field 'homeButton'", Button.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.awayButton = Utils.findRequiredViewAsType(source, R.id.awayButton, "field 'awayButton'", Button.class);
  }

  @Override
  public void unbind() {
    TeamSelectorView target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeButton = null;
    target.titleTextView = null;
    target.awayButton = null;
  }
}
