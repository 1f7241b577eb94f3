/*
 * Binds SquadView's containerView field to the LinearLayout with the same id, and clears it on
 * unbind. The lookup fails during construction if the view is missing or of another type. Unbind
 * throws if called a second time.
 */
package com.obrinex.ttsprts.app.view.component.match;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class SquadView_ViewBinding implements Unbinder {
  private SquadView target;

  public SquadView_ViewBinding(SquadView target) {
    this(target, target);
  }

  public SquadView_ViewBinding(SquadView target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SquadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
  }
}
