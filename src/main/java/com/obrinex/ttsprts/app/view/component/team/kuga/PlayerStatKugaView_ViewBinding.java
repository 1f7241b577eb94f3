/*
 * ButterKnife binding for PlayerStatKugaView. It assigns the title, the value and the line view by
 * id, and unbind clears all three once.
 */
package com.obrinex.ttsprts.app.view.component.team.kuga;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PlayerStatKugaView_ViewBinding implements Unbinder {
  private PlayerStatKugaView target;

  @UiThread
  public PlayerStatKugaView_ViewBinding(PlayerStatKugaView target) {
    // The root view to search is the target itself, since the layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public PlayerStatKugaView_ViewBinding(PlayerStatKugaView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerStatKugaView target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.valueTextView = null;
    target.lineView = null;
  }
}
