/*
 * Connects the four annotated view fields of a CardListItemStatisticsView to child views found by
 * id, and sets them back to null on unbind. All lookups happen in the constructor, so each id must
 * exist under the source view and have the declared type, or ButterKnife throws with the quoted
 * field name.
 */
package com.obrinex.ttsprts.app.view.component.statistics.buptula;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class CardListStatisticsGroupView$CardListItemStatisticsView_ViewBinding implements Unbinder {
  private CardListStatisticsGroupView.CardListItemStatisticsView target;

  public CardListStatisticsGroupView$CardListItemStatisticsView_ViewBinding(
      CardListStatisticsGroupView.CardListItemStatisticsView target) {
    // Uses the card view itself as the root that the ids are searched under.
    this(target, target);
  }

  public CardListStatisticsGroupView$CardListItemStatisticsView_ViewBinding(
      CardListStatisticsGroupView.CardListItemStatisticsView target, View source) {
    this.target = target;

    target.headerContainerView = Utils.findRequiredViewAsType(source, R.id.headerContainerView, "field 'headerContainerView'", FrameLayout.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.seeAllTextView = Utils.findRequiredViewAsType(source, R.id.seeAllTextView, "field 'seeAllTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CardListStatisticsGroupView.CardListItemStatisticsView target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerContainerView = null;
    target.containerView = null;
    target.titleTextView = null;
    target.seeAllTextView = null;
  }
}
