/*
 * Binds PushNotificationsFragment's three protected view fields by looking up their ids in the
 * given root view. unbind nulls those fields and clears the stored target, so a second unbind call
 * throws IllegalStateException instead of silently doing nothing.
 */
package com.obrinex.ttsprts.app.view.fragment.push;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrinex.ttsprts.app.R;

public class PushNotificationsFragment_ViewBinding implements Unbinder {
  private PushNotificationsFragment target;

  public PushNotificationsFragment_ViewBinding(PushNotificationsFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pushNotificationsRecycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.floatingAddButton = Utils.findRequiredViewAsType(source, R.id.floatingAddButton, "field 'floatingAddButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    PushNotificationsFragment target = this.target;
    // The target is cleared before the fields are nulled, so any later unbind hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeContainer = null;
    target.floatingAddButton = null;
  }
}
