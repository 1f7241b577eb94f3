/*
 * Ties the container, list and swipe layout fields of a PagesCorbatFragment to their views by id,
 * and sets them back to null on unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.page;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PagesCorbatFragment_ViewBinding implements Unbinder {
  private PagesCorbatFragment target;

  public PagesCorbatFragment_ViewBinding(PagesCorbatFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source tree or the view has the wrong type.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PagesCorbatFragment target = this.target;
    // Calling unbind a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.recyclerView = null;
    target.swipeContainer = null;
  }
}
