/*
 * Binds the four view fields of a CardListItemStatisticsCorbatView to child views of a source view
 * by resource id, and clears them again on unbind. The constructor fills the fields once. unbind()
 * may then be called a single time, because a second call finds the target already cleared and
 * throws.
 */
package com.obrinex.ttsprts.app.view.component.statistics.corbat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class CardListCorbatStatisticsGroupView$CardListItemStatisticsCorbatView_ViewBinding implements Unbinder {
  private CardListCorbatStatisticsGroupView.CardListItemStatisticsCorbatView target;

  public CardListCorbatStatisticsGroupView$CardListItemStatisticsCorbatView_ViewBinding(
      CardListCorbatStatisticsGroupView.CardListItemStatisticsCorbatView target) {
    // Uses the target itself as the view to search, so all four ids must be found within the
    // target's own view tree.
    this(target, target);
  }

  public CardListCorbatStatisticsGroupView$CardListItemStatisticsCorbatView_ViewBinding(
      CardListCorbatStatisticsGroupView.CardListItemStatisticsCorbatView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, so a layout
    // lacking any of these ids fails here instead of later.
    target.headerContainerView = Utils.findRequiredViewAsType(source, R.id.headerContainerView, "field 'headerContainerView'", FrameLayout.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.seeAllTextView = Utils.findRequiredViewAsType(source, R.id.seeAllTextView, "field 'seeAllTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CardListCorbatStatisticsGroupView.CardListItemStatisticsCorbatView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first marks the binding as spent, which the check above relies on.
    this.target = null;

    target.headerContainerView = null;
    target.containerView = null;
    target.titleTextView = null;
    target.seeAllTextView = null;
  }
}
