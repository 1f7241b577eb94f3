/*
 * Binds and releases the four views that PossessionView declares with @BindView. ButterKnife.bind
 * uses it for that class and also for subclasses with no bindings of their own. Each field is
 * found by id in the given view tree and cast, and the lookup fails at once if a view is absent or
 * has the wrong type.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PossessionView_ViewBinding implements Unbinder {
  private PossessionView target;

  @UiThread
  public PossessionView_ViewBinding(PossessionView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public PossessionView_ViewBinding(PossessionView target, View source) {
    this.target = target;

    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", TTPieChartView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.leftTextView, "field 'leftTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PossessionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws instead of running again.
    this.target = null;

    target.pieChart = null;
    target.cardView = null;
    target.leftTextView = null;
    // After unbind, any use of these fields sees null.
    target.rightTextView = null;
  }
}
