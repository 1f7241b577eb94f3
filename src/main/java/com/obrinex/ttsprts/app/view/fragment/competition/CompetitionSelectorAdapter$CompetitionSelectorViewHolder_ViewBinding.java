/*
 * Assigns and clears the single banner image field of a competition selector row holder. The
 * constructor finds imageView in the row view and fails if it is absent; unbind nulls it.
 */
package com.obrinex.ttsprts.app.view.fragment.competition;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class CompetitionSelectorAdapter$CompetitionSelectorViewHolder_ViewBinding implements Unbinder {
  private CompetitionSelectorAdapter.CompetitionSelectorViewHolder target;

  public CompetitionSelectorAdapter$CompetitionSelectorViewHolder_ViewBinding(CompetitionSelectorAdapter.CompetitionSelectorViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompetitionSelectorAdapter.CompetitionSelectorViewHolder target = this.target;
    // A second unbind fails because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
