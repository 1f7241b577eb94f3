/*
 * Binds a TeamViewHolder's title, divider line, team container and header fields to the item
 * view's children by id, and nulls them on unbind. The field named titleTextVew is filled from
 * R.id.titleTextView. The quoted string only names the field in the error raised when a child is
 * absent.
 */
package com.obrinex.ttsprts.app.view.fragment.team;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TeamsKugaFragment$TeamViewHolder_ViewBinding implements Unbinder {
  private TeamsKugaFragment.TeamViewHolder target;

  public TeamsKugaFragment$TeamViewHolder_ViewBinding(TeamsKugaFragment.TeamViewHolder target, View source) {
    this.target = target;

    target.titleTextVew = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextVew'", TextView.class);
    // lineView is found as a plain View with no type check, so any widget type in the layout is
    // accepted there.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TeamsKugaFragment.TeamViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextVew = null;
    target.lineView = null;
    target.containerView = null;
    target.headerView = null;
  }
}
