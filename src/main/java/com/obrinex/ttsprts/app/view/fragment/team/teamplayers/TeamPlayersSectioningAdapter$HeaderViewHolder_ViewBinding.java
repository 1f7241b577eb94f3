/*
 * Binds the sticky header holder's three view fields to views found by id, and clears them again
 * on unbind. It follows the same one-shot pattern: a second unbind throws IllegalStateException.
 */
package com.obrinex.ttsprts.app.view.fragment.team.teamplayers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TeamPlayersSectioningAdapter$HeaderViewHolder_ViewBinding implements Unbinder {

  private TeamPlayersSectioningAdapter.HeaderViewHolder target;

  public TeamPlayersSectioningAdapter$HeaderViewHolder_ViewBinding(TeamPlayersSectioningAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // There is no type cast here, because `lineView` and `containerView` are declared as plain
    // View.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.containerView = Utils.findRequiredView(source, R.id.containerView, "field 'containerView'");
  }

  @Override
  public void unbind() {
    TeamPlayersSectioningAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.lineView = null;
    target.containerView = null;
  }
}
