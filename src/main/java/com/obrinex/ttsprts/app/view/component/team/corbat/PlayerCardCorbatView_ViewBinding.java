/*
 * Looks up the title, yellow and red text views of PlayerCardCorbatView by id, assigns them to its
 * fields, and sets them to null again on unbind. findRequiredViewAsType fails when an id is absent
 * or holds another type, so the layout must supply all three as TextViews.
 */
package com.obrinex.ttsprts.app.view.component.team.corbat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PlayerCardCorbatView_ViewBinding implements Unbinder {
  private PlayerCardCorbatView target;

  @UiThread
  public PlayerCardCorbatView_ViewBinding(PlayerCardCorbatView target) {
    this(target, target);
  }

  @UiThread
  public PlayerCardCorbatView_ViewBinding(PlayerCardCorbatView target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.yellowTextView = Utils.findRequiredViewAsType(source, R.id.yellowTextView, "field 'yellowTextView'", TextView.class);
    target.redTextView = Utils.findRequiredViewAsType(source, R.id.redTextView, "field 'redTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerCardCorbatView target = this.target;
    // The target reference is cleared before the fields, so any later call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.yellowTextView = null;
    target.redTextView = null;
  }
}
