/*
 * ButterKnife binding for CompareLineView. The constructor looks up each annotated id in the
 * source view and writes it into the target's fields, and unbind clears them again.
 * CompareLineView.init reaches the two-argument constructor through ButterKnife.bind, with the
 * inflated layout as source.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class CompareLineView_ViewBinding implements Unbinder {
  private CompareLineView target;

  @UiThread
  public CompareLineView_ViewBinding(CompareLineView target) {
    // Uses the target itself as the root for the lookups.
    this(target, target);
  }

  @UiThread
  public CompareLineView_ViewBinding(CompareLineView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type; the description string
    // names the field in that error.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.leftTextView, "field 'leftTextView'", TextView.class);
    target.leftLineCharView = Utils.findRequiredViewAsType(source, R.id.leftLineCharView, "field 'leftLineCharView'", TTLineChartView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    target.rightLineCharView = Utils.findRequiredViewAsType(source, R.id.rightLineCharView, "field 'rightLineCharView'", TTLineChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareLineView target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail the check above.
    this.target = null;

    target.cardView = null;
    target.titleTextView = null;
    target.leftTextView = null;
    target.leftLineCharView = null;
    target.rightTextView = null;
    target.rightLineCharView = null;
  }
}
