/*
 * Fills the title, container and see-all fields of a CardFullStatisticsGroupViewHolder by looking
 * each view up by id in the row view, and nulls them on unbind. Each lookup fails with an
 * exception if the view is missing or of another class.
 */
package com.obrinex.ttsprts.app.view.component.statistics.buptula;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class CardFullStatisticsGroupView$CardFullStatisticsGroupViewHolder_ViewBinding implements Unbinder {
  private CardFullStatisticsGroupView.CardFullStatisticsGroupViewHolder target;

  public CardFullStatisticsGroupView$CardFullStatisticsGroupViewHolder_ViewBinding(
      CardFullStatisticsGroupView.CardFullStatisticsGroupViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // This view must be a LinearLayout because the holder sets a weight sum on it and adds
    // weighted item views.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
    target.seeAllTextView = Utils.findRequiredViewAsType(source, R.id.seeAllTextView, "field 'seeAllTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CardFullStatisticsGroupView.CardFullStatisticsGroupViewHolder target = this.target;
    // The stored target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.containerView = null;
    target.seeAllTextView = null;
  }
}
