/*
 * Binds the inflated layout's recyclerView to the StickersFragment field of the same name, and
 * unbind releases it. The lookup throws if the id is missing or the view has another type.
 */
package com.obrinex.ttsprts.app.view.fragment.stickers;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class StickersFragment_ViewBinding implements Unbinder {
  private StickersFragment target;

  @UiThread
  public StickersFragment_ViewBinding(StickersFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means only the first unbind clears the field, and any later call
    // throws.
    this.target = null;

    target.recyclerView = null;
  }
}
