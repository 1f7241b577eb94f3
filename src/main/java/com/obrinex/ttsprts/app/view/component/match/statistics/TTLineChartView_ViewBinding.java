/*
 * Binds and releases TTLineChartView's two views by id as plain Views, with no cast. A missing id
 * fails at bind time, and because target is cleared first, a second unbind throws
 * IllegalStateException.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TTLineChartView_ViewBinding implements Unbinder {
  private TTLineChartView target;

  @UiThread
  public TTLineChartView_ViewBinding(TTLineChartView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public TTLineChartView_ViewBinding(TTLineChartView target, View source) {
    this.target = target;

    target.backgroundView = Utils.findRequiredView(source, R.id.backgroundView, "field 'backgroundView'");
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  public void unbind() {
    TTLineChartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundView = null;
    target.lineView = null;
  }
}
