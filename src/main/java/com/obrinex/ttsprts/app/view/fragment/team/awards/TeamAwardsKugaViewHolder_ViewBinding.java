/*
 * Sets the four view fields of a TeamAwardsKugaViewHolder from children of the source view, found
 * by id and type, and sets them back to null on unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.team.awards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TeamAwardsKugaViewHolder_ViewBinding implements Unbinder {
  private TeamAwardsKugaViewHolder target;

  /**
   * Only this two-argument form exists; the holder passes its item view as the source.
   */
  public TeamAwardsKugaViewHolder_ViewBinding(TeamAwardsKugaViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamAwardsKugaViewHolder target = this.target;
    // A binding can be cleared once. A second unbind finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.subtitleTextView = null;
    target.nameTextView = null;
    target.titleTextView = null;
  }
}
