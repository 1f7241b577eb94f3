/*
 * Binds the container and image views of a competition item from its layout, and construction
 * fails if either id is missing or holds the wrong type. unbind() nulls both fields and throws if
 * the bindings were already cleared.
 */
package com.obrinex.ttsprts.app.view.fragment.competition.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class CompetitionsAdapter$CompetitionViewHolder_ViewBinding implements Unbinder {
  private CompetitionsAdapter.CompetitionViewHolder target;

  public CompetitionsAdapter$CompetitionViewHolder_ViewBinding(CompetitionsAdapter.CompetitionViewHolder target,
      View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", ConstraintLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompetitionsAdapter.CompetitionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.imageView = null;
  }
}
