/*
 * Looks up the fragment's two views in the inflated layout and assigns them to its fields, then
 * clears them again on unbind. The findRequiredViewAsType calls throw if either id is missing or
 * has another type.
 */
package com.obrinex.ttsprts.app.view.fragment.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class StatisticsGroupFragment_ViewBinding implements Unbinder {
  private StatisticsGroupFragment target;

  @UiThread
  public StatisticsGroupFragment_ViewBinding(StatisticsGroupFragment target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsGroupFragment target = this.target;
    // The binding can be undone once only; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.backgroundImageView = null;
  }
}
