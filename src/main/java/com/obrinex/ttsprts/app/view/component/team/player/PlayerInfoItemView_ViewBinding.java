/*
 * ButterKnife binding for PlayerInfoItemView. It assigns the title, the detail and the root
 * LinearLayout by id, and unbind clears them once.
 */
package com.obrinex.ttsprts.app.view.component.team.player;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PlayerInfoItemView_ViewBinding implements Unbinder {
  private PlayerInfoItemView target;

  @UiThread
  public PlayerInfoItemView_ViewBinding(PlayerInfoItemView target) {
    // The layout is inflated into the view itself, so the view is also the root that is searched.
    this(target, target);
  }

  @UiThread
  public PlayerInfoItemView_ViewBinding(PlayerInfoItemView target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.detailTextView = Utils.findRequiredViewAsType(source, R.id.detailTextView, "field 'detailTextView'", TextView.class);
    // rootView must exist in the layout and be a LinearLayout, or binding throws.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerInfoItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.titleTextView = null;
    target.detailTextView = null;
    target.rootView = null;
  }
}
