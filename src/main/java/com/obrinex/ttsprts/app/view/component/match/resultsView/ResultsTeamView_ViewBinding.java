/*
 * Binds ResultsTeamView's container field to the LinearLayout with id containerView in a source
 * view, and clears it on unbind.
 */
package com.obrinex.ttsprts.app.view.component.match.resultsView;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ResultsTeamView_ViewBinding implements Unbinder {
  private ResultsTeamView target;

  /**
   * With only a target given, the view itself is searched.
   */
  public ResultsTeamView_ViewBinding(ResultsTeamView target) {
    this(target, target);
  }

  public ResultsTeamView_ViewBinding(ResultsTeamView target, View source) {
    this.target = target;

    // The lookup fails with an exception if the id is absent or is not a LinearLayout.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResultsTeamView target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
  }
}
