/*
 * Wires a PositionsItemViewHolder to its layout. The constructor looks up each view ID in the
 * row's root view and stores it in the matching protected field, and unbind() drops all of those
 * references again. Each binding instance supports one unbind.
 */
package com.obrinex.ttsprts.app.view.component.standings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PositionsItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind() sets it to null so a second unbind can be detected.
   */
  private PositionsItemViewHolder target;

  public PositionsItemViewHolder_ViewBinding(PositionsItemViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws with the quoted field name if the ID is missing from the layout; the
    // AsType variants below also check the view's class, for example colorView must be a
    // FrameLayout.
    target.backgroundView = Utils.findRequiredView(source, R.id.backgroundView, "field 'backgroundView'");
    target.colorView = Utils.findRequiredViewAsType(source, R.id.colorView, "field 'colorView'", FrameLayout.class);
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.positionTextView, "field 'positionTextView'", TextView.class);
    target.playedTextView = Utils.findRequiredViewAsType(source, R.id.playedTextView, "field 'playedTextView'", TextView.class);
    target.winsTextView = Utils.findRequiredViewAsType(source, R.id.winsTextView, "field 'winsTextView'", TextView.class);
    target.tiesTextView = Utils.findRequiredViewAsType(source, R.id.tiesTextView, "field 'tiesTextView'", TextView.class);
    target.lossesTextView = Utils.findRequiredViewAsType(source, R.id.lossesTextView, "field 'lossesTextView'", TextView.class);
    target.goalsDiferrencesTextView = Utils.findRequiredViewAsType(source, R.id.goalsDiferrencesTextView, "field 'goalsDiferrencesTextView'", TextView.class);
    target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.pointsTextView, "field 'pointsTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.shieldImageView = Utils.findRequiredViewAsType(source, R.id.shieldImageView, "field 'shieldImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PositionsItemViewHolder target = this.target;
    // A second call throws instead of doing nothing, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundView = null;
    target.colorView = null;
    target.positionTextView = null;
    target.playedTextView = null;
    target.winsTextView = null;
    target.tiesTextView = null;
    target.lossesTextView = null;
    target.goalsDiferrencesTextView = null;
    target.pointsTextView = null;
    target.nameTextView = null;
    target.shieldImageView = null;
  }
}
