/*
 * Connects a TeamCoverView's three view fields to the children with matching ids inside a source
 * view, and clears them again on unbind. findRequiredViewAsType throws when a child is missing or
 * has the wrong type, so the layout must hold all three.
 */
package com.obrinex.ttsprts.app.view.fragment.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TeamsKugaFragment$TeamCoverView_ViewBinding implements Unbinder {
  private TeamsKugaFragment.TeamCoverView target;

  /**
   * The single-argument form searches the target itself, which works because TeamCoverView is a
   * FrameLayout that holds its own inflated layout.
   */
  public TeamsKugaFragment$TeamCoverView_ViewBinding(TeamsKugaFragment.TeamCoverView target) {
    this(target, target);
  }

  public TeamsKugaFragment$TeamCoverView_ViewBinding(TeamsKugaFragment.TeamCoverView target, View source) {
    this.target = target;

    target.posterImageView = Utils.findRequiredViewAsType(source, R.id.posterImageView, "field 'posterImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.viewMoreTextView = Utils.findRequiredViewAsType(source, R.id.viewMoreTextView, "field 'viewMoreTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamsKugaFragment.TeamCoverView target = this.target;
    // unbind can succeed only once per binding: the first call nulls target, so a second call
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posterImageView = null;
    target.titleTextView = null;
    target.viewMoreTextView = null;
  }
}
