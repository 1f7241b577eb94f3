/*
 * Assigns the layout's recyclerView to TeamsKugaFragment's recyclerView field when built, and
 * unbind clears the field and the held fragment.
 */
package com.obrinex.ttsprts.app.view.fragment.team;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TeamsKugaFragment_ViewBinding implements Unbinder {
  private TeamsKugaFragment target;

  @UiThread
  public TeamsKugaFragment_ViewBinding(TeamsKugaFragment target, View source) {
    this.target = target;

    // Throws rather than returning null when the view is absent or of the wrong type, so the
    // fragment can use the field unchecked.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamsKugaFragment target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
