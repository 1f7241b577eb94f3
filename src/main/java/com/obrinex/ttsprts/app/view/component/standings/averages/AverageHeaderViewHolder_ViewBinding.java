/*
 * Connects the six fields of an AverageHeaderViewHolder to views in the header layout by ID, and
 * releases them in unbind(). backgroundView and lineView are looked up as plain Views, and the
 * captions as TextViews with a type check.
 */
package com.obrinex.ttsprts.app.view.component.standings.averages;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class AverageHeaderViewHolder_ViewBinding implements Unbinder {
  private AverageHeaderViewHolder target;

  public AverageHeaderViewHolder_ViewBinding(AverageHeaderViewHolder target, View source) {
    this.target = target;

    target.backgroundView = Utils.findRequiredView(source, R.id.backgroundView, "field 'backgroundView'");
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.positionTextView, "field 'positionTextView'", TextView.class);
    target.playedTextView = Utils.findRequiredViewAsType(source, R.id.playedTextView, "field 'playedTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
    target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.pointsTextView, "field 'pointsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AverageHeaderViewHolder target = this.target;
    // unbind may run once per instance; setting target to null first makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundView = null;
    target.lineView = null;
    target.positionTextView = null;
    target.playedTextView = null;
    target.valueTextView = null;
    target.pointsTextView = null;
  }
}
