/*
 * Binds the background container, the pager and the step navigation view of an
 * ESStepsKugaFragment, and nulls them on unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.esports.ESStepKugaNavigationView;

public class ESStepsKugaFragment_ViewBinding implements Unbinder {
  private ESStepsKugaFragment target;

  public ESStepsKugaFragment_ViewBinding(ESStepsKugaFragment target, View source) {
    this.target = target;

    target.backgroundContainerView = Utils.findRequiredViewAsType(source, R.id.backgroundContainerView, "field 'backgroundContainerView'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // navigationView is required to be an ESStepKugaNavigationView, so the layout must declare
    // that exact view type under this id.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", ESStepKugaNavigationView.class);
  }

  @Override
  public void unbind() {
    ESStepsKugaFragment target = this.target;
    // A second unbind throws, because the first has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundContainerView = null;
    target.viewPager = null;
    target.navigationView = null;
  }
}
