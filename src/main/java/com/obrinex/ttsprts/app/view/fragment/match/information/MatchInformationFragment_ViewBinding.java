/*
 * Connects MatchInformationFragment's four annotated fields to views looked up by ID in the
 * inflated layout, and nulls them all again in unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.match.information;

import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class MatchInformationFragment_ViewBinding implements Unbinder {
  private MatchInformationFragment target;

  public MatchInformationFragment_ViewBinding(MatchInformationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type, so the
    // layout must contain all four IDs.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", NestedScrollView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.loaderContainer = Utils.findRequiredView(source, R.id.loaderContainer, "field 'loaderContainer'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MatchInformationFragment target = this.target;
    // unbind may run once per binding; the target is cleared first, so a second call throws
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.swipeContainer = null;
    target.loaderContainer = null;
    target.progressBar = null;
  }
}
