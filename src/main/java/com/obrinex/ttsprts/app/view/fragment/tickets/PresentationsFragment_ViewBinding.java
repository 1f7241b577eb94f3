/*
 * Binder that fills the five view fields of PresentationsFragment from the inflated layout and
 * sets them all back to null on unbind. Those nulls are what the fragment's callbacks check for.
 * unbind may run only once.
 */
package com.obrinex.ttsprts.app.view.fragment.tickets;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PresentationsFragment_ViewBinding implements Unbinder {
  private PresentationsFragment target;

  /**
   * Each lookup fails when its id is missing or the view has another type, naming the field in the
   * message.
   */
  public PresentationsFragment_ViewBinding(PresentationsFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.swipeContainerEmptyView = Utils.findRequiredViewAsType(source, R.id.swipeContainerEmptyView, "field 'swipeContainerEmptyView'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TicketplusEmptyView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second unbind throws.
    PresentationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets late network callbacks in the fragment detect that the views are gone.
    target.rootView = null;
    target.recyclerView = null;
    target.swipeContainer = null;
    target.swipeContainerEmptyView = null;
    target.emptyView = null;
  }
}
