/*
 * Assigns the title and value text views of PlayerStatCorbatView from its inflated layout and
 * clears them on unbind. The single-argument constructor treats the view as its own source. unbind
 * can run once; a second call throws IllegalStateException.
 */
package com.obrinex.ttsprts.app.view.component.team.corbat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PlayerStatCorbatView_ViewBinding implements Unbinder {
  private PlayerStatCorbatView target;

  @UiThread
  public PlayerStatCorbatView_ViewBinding(PlayerStatCorbatView target) {
    this(target, target);
  }

  @UiThread
  public PlayerStatCorbatView_ViewBinding(PlayerStatCorbatView target, View source) {
    this.target = target;

    // The description string only names the field in the error raised when the id is missing or
    // has the wrong type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerStatCorbatView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.valueTextView = null;
  }
}
