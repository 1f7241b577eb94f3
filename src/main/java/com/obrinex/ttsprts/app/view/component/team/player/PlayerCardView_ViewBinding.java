/*
 * ButterKnife binding for PlayerCardView. It assigns the title, the yellow and the red TextViews
 * by id, and unbind clears them once.
 */
package com.obrinex.ttsprts.app.view.component.team.player;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PlayerCardView_ViewBinding implements Unbinder {
  private PlayerCardView target;

  @UiThread
  public PlayerCardView_ViewBinding(PlayerCardView target) {
    // The view itself is the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public PlayerCardView_ViewBinding(PlayerCardView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so layout errors
    // surface when the card is built.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.yellowTextView = Utils.findRequiredViewAsType(source, R.id.yellowTextView, "field 'yellowTextView'", TextView.class);
    target.redTextView = Utils.findRequiredViewAsType(source, R.id.redTextView, "field 'redTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerCardView target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.yellowTextView = null;
    target.redTextView = null;
  }
}
