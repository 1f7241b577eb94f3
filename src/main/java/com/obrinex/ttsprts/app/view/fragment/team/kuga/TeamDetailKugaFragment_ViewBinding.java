/*
 * Assigns the headerView and viewPager fields of TeamDetailKugaFragment from views found by id in
 * the inflated layout, and nulls them again on unbind. A missing or mistyped view fails the bind,
 * and a second unbind throws because target is already cleared.
 */
package com.obrinex.ttsprts.app.view.fragment.team.kuga;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.team.kuga.PlayerSelectionHeaderView;

public class TeamDetailKugaFragment_ViewBinding implements Unbinder {
  private TeamDetailKugaFragment target;

  public TeamDetailKugaFragment_ViewBinding(TeamDetailKugaFragment target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", PlayerSelectionHeaderView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TeamDetailKugaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.viewPager = null;
  }
}
