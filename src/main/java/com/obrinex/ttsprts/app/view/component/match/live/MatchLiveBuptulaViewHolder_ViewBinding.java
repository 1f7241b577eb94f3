/*
 * ButterKnife binding for `MatchLiveBuptulaViewHolder`. The constructor looks up each view by its
 * resource id inside the row and writes it straight into the holder's fields, which is why those
 * fields are not private. `unbind` then nulls the same six fields, and it may run only once per
 * binding.
 */
package com.obrinex.ttsprts.app.view.component.match.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class MatchLiveBuptulaViewHolder_ViewBinding implements Unbinder {
  private MatchLiveBuptulaViewHolder target;

  /**
   * Each lookup throws if the id is missing from `source` or the view has a different type. A
   * layout without one of these six ids therefore fails at bind time, not later in `setup`.
   */
  public MatchLiveBuptulaViewHolder_ViewBinding(MatchLiveBuptulaViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.timeBoxLayout = Utils.findRequiredViewAsType(source, R.id.timeBoxLayout, "field 'timeBoxLayout'", FrameLayout.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
    target.contentImageView = Utils.findRequiredViewAsType(source, R.id.contentImageView, "field 'contentImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchLiveBuptulaViewHolder target = this.target;
    // A second `unbind` throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means any later `unbind` call hits the check above.
    this.target = null;

    target.cardView = null;
    target.timeBoxLayout = null;
    target.constraintLayout = null;
    target.timeTextView = null;
    target.messageTextView = null;
    target.contentImageView = null;
  }
}
