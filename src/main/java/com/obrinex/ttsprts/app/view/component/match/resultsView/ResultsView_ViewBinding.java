/*
 * Wires ResultsView's two team rows, title and divider fields to views found by id in a source
 * view, and nulls all four on unbind.
 */
package com.obrinex.ttsprts.app.view.component.match.resultsView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ResultsView_ViewBinding implements Unbinder {
  private ResultsView target;

  /**
   * With only a target given, the view itself is the search root.
   */
  public ResultsView_ViewBinding(ResultsView target) {
    this(target, target);
  }

  public ResultsView_ViewBinding(ResultsView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type. The team
    // rows must be ResultsTeamView instances.
    target.homeResultTeamView = Utils.findRequiredViewAsType(source, R.id.homeResultTeamView, "field 'homeResultTeamView'", ResultsTeamView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.awayResultTeamView = Utils.findRequiredViewAsType(source, R.id.awayResultTeamView, "field 'awayResultTeamView'", ResultsTeamView.class);
    // The divider is looked up as a plain View, so no type check or cast is needed.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  public void unbind() {
    ResultsView target = this.target;
    // Calling unbind a second time throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeResultTeamView = null;
    target.titleTextView = null;
    target.awayResultTeamView = null;
    target.lineView = null;
  }
}
