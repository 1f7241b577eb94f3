/*
 * ButterKnife binding for `MatchLiveCorbatViewHolder`. It assigns the four views found by id in
 * the row to the holder's fields, and `unbind` nulls them, at most once.
 */
package com.obrinex.ttsprts.app.view.component.match.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class MatchLiveCorbatViewHolder_ViewBinding implements Unbinder {
  private MatchLiveCorbatViewHolder target;

  public MatchLiveCorbatViewHolder_ViewBinding(MatchLiveCorbatViewHolder target, View source) {
    this.target = target;

    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.commentTextView, "field 'commentTextView'", TextView.class);
    // `lineView` is declared as a plain `View`, so only a non-typed lookup is needed. It still
    // throws if the id is absent.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.contentImageView = Utils.findRequiredViewAsType(source, R.id.contentImageView, "field 'contentImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchLiveCorbatViewHolder target = this.target;
    // Guards against a second `unbind` after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTextView = null;
    target.commentTextView = null;
    target.lineView = null;
    target.contentImageView = null;
  }
}
