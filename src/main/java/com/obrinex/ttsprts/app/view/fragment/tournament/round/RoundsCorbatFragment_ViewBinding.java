/*
 * Fills RoundsCorbatFragment's viewPager and tabsLayout fields with the views of those ids found
 * under the given root. Each lookup requires the view to be present with the expected type, and
 * unbind() clears both fields again.
 */
package com.obrinex.ttsprts.app.view.fragment.tournament.round;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.component.CustomTabLayout;

public class RoundsCorbatFragment_ViewBinding implements Unbinder {
  private RoundsCorbatFragment target;

  public RoundsCorbatFragment_ViewBinding(RoundsCorbatFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabsLayout, "field 'tabsLayout'", CustomTabLayout.class);
  }

  @Override
  public void unbind() {
    RoundsCorbatFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabsLayout = null;
  }
}
