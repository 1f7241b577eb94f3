/*
 * ButterKnife binding for `PlayByPlayCorbatViewHolder`. It writes the six views found by id in the
 * row into the holder's fields, and `unbind` nulls them, at most once.
 */
package com.obrinex.ttsprts.app.view.component.match.playByPlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PlayByPlayCorbatViewHolder_ViewBinding implements Unbinder {
  private PlayByPlayCorbatViewHolder target;

  /**
   * Every lookup is required and throws if its id is missing or has a different view type. Note
   * that the `separator` field is bound to the `eventSeparator` id.
   */
  public PlayByPlayCorbatViewHolder_ViewBinding(PlayByPlayCorbatViewHolder target,
      View source) {
    this.target = target;

    target.eventTitle = Utils.findRequiredViewAsType(source, R.id.eventTitle, "field 'eventTitle'", TextView.class);
    target.eventSubtitle = Utils.findRequiredViewAsType(source, R.id.eventSubtitle, "field 'eventSubtitle'", TextView.class);
    target.eventImage = Utils.findRequiredViewAsType(source, R.id.eventImage, "field 'eventImage'", ImageView.class);
    target.eventTime = Utils.findRequiredViewAsType(source, R.id.eventTime, "field 'eventTime'", TextView.class);
    // The separator field is a plain `View`, so the untyped lookup is used.
    target.separator = Utils.findRequiredView(source, R.id.eventSeparator, "field 'separator'");
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PlayByPlayCorbatViewHolder target = this.target;
    // Throws on a second call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventTitle = null;
    target.eventSubtitle = null;
    target.eventImage = null;
    target.eventTime = null;
    target.separator = null;
    target.mainContainer = null;
  }
}
