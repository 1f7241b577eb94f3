/*
 * Connects a StatisticsDetailViewHolder to the five views of its row by ID, and later disconnects
 * them. The constructor fills the holder's fields from source using ButterKnife's required
 * lookups, which throw when a view is missing or has the wrong type; unbind nulls those fields and
 * drops the target.
 */
package com.obrinex.ttsprts.app.view.component.statistics.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.statistics.PhotoImageView;

public class StatisticsDetailAdapter$StatisticsDetailViewHolder_ViewBinding implements Unbinder {
  private StatisticsDetailAdapter.StatisticsDetailViewHolder target;

  public StatisticsDetailAdapter$StatisticsDetailViewHolder_ViewBinding(
      StatisticsDetailAdapter.StatisticsDetailViewHolder target, View source) {
    this.target = target;

    target.superContainerView = Utils.findRequiredView(source, R.id.superContainerView, "field 'superContainerView'");
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.positionTextView, "field 'positionTextView'", TextView.class);
    // imageView is checked against PhotoImageView, the app's own view type, rather than a platform
    // widget.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", PhotoImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsDetailAdapter.StatisticsDetailViewHolder target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superContainerView = null;
    target.positionTextView = null;
    target.imageView = null;
    target.titleTextView = null;
    target.valueTextView = null;
  }
}
