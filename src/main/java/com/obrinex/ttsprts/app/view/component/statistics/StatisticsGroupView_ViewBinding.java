/*
 * ButterKnife binding for StatisticsGroupView. It finds the title TextView and content FrameLayout
 * by id in the source and assigns them to the target. A missing id or wrong type makes
 * findRequiredViewAsType throw. unbind nulls both fields and fails if run twice.
 */
package com.obrinex.ttsprts.app.view.component.statistics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class StatisticsGroupView_ViewBinding implements Unbinder {
  private StatisticsGroupView target;

  @UiThread
  public StatisticsGroupView_ViewBinding(StatisticsGroupView target) {
    // The view serves as its own source, because its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public StatisticsGroupView_ViewBinding(StatisticsGroupView target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsGroupView target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.contentView = null;
  }
}
