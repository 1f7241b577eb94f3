/*
 * Butter Knife binding for TwoStatisticsView: the constructor finds the left and right cards by id
 * in the source view and stores them in the target's fields, and unbind nulls both and drops the
 * target.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TwoStatisticsView_ViewBinding implements Unbinder {
  private TwoStatisticsView target;

  public TwoStatisticsView_ViewBinding(TwoStatisticsView target) {
    // The view itself is the source, since its layout was inflated into it.
    this(target, target);
  }

  /**
   * Both lookups are required, so a layout without either id or with a non-card view there throws.
   */
  public TwoStatisticsView_ViewBinding(TwoStatisticsView target, View source) {
    this.target = target;

    target.leftContainerView = Utils.findRequiredViewAsType(source, R.id.leftContainerView, "field 'leftContainerView'", CardView.class);
    target.rightContainerView = Utils.findRequiredViewAsType(source, R.id.rightContainerView, "field 'rightContainerView'", CardView.class);
  }

  @Override
  public void unbind() {
    TwoStatisticsView target = this.target;
    // The first unbind cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftContainerView = null;
    target.rightContainerView = null;
  }
}
