/*
 * Looks up the three views the tabs fragment needs in its inflated layout, assigns them to its
 * fields and clears them on unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.match;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obrinex.ttsprts.app.R;

public class MatchDetailTabsFragment_ViewBinding implements Unbinder {
  private MatchDetailTabsFragment target;

  public MatchDetailTabsFragment_ViewBinding(MatchDetailTabsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type.
    target.superContainerView = Utils.findRequiredViewAsType(source, R.id.superContainerView, "field 'superContainerView'", RelativeLayout.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabsLayout, "field 'tabsLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MatchDetailTabsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw.
    this.target = null;

    target.superContainerView = null;
    target.tabsLayout = null;
    target.viewPager = null;
  }
}
