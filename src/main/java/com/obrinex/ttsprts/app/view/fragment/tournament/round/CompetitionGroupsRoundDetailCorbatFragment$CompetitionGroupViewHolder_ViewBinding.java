/*
 * Connects a CompetitionGroupViewHolder to its card layout. The constructor looks up four views by
 * id in the card's root view and assigns them to the holder's fields, and unbind() sets those
 * fields back to null. Every lookup is required, so the constructor fails when the layout lacks
 * one of these ids or holds a different widget type for it.
 */
package com.obrinex.ttsprts.app.view.fragment.tournament.round;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class CompetitionGroupsRoundDetailCorbatFragment$CompetitionGroupViewHolder_ViewBinding implements Unbinder {
  private CompetitionGroupsRoundDetailCorbatFragment.CompetitionGroupViewHolder target;

  public CompetitionGroupsRoundDetailCorbatFragment$CompetitionGroupViewHolder_ViewBinding(CompetitionGroupsRoundDetailCorbatFragment.CompetitionGroupViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.positionsContainerView = Utils.findRequiredViewAsType(source, R.id.positionsContainerView, "field 'positionsContainerView'", LinearLayout.class);
    target.matchesContainerView = Utils.findRequiredViewAsType(source, R.id.matchesContainerView, "field 'matchesContainerView'", LinearLayout.class);
    target.viewAllButton = Utils.findRequiredViewAsType(source, R.id.viewAllButton, "field 'viewAllButton'", Button.class);
  }

  @Override
  public void unbind() {
    CompetitionGroupsRoundDetailCorbatFragment.CompetitionGroupViewHolder target = this.target;
    // A second unbind() finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.positionsContainerView = null;
    target.matchesContainerView = null;
    target.viewAllButton = null;
  }
}
