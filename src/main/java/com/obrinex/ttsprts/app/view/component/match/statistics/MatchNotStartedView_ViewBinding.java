/*
 * ButterKnife binding for MatchNotStartedView. It copies the card and message view from the source
 * view into the target, and nulls them on unbind. MatchNotStartedView.init reaches the
 * two-argument constructor with the inflated layout as source.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class MatchNotStartedView_ViewBinding implements Unbinder {
  private MatchNotStartedView target;

  @UiThread
  public MatchNotStartedView_ViewBinding(MatchNotStartedView target) {
    this(target, target);
  }

  @UiThread
  public MatchNotStartedView_ViewBinding(MatchNotStartedView target, View source) {
    this.target = target;

    // A missing or mistyped id throws here, during the view's init.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchNotStartedView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.messageTextView = null;
  }
}
