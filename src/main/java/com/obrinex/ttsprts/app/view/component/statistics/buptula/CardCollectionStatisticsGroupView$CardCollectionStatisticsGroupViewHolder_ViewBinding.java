/*
 * Fills the five display fields of a CardCollectionStatisticsGroupViewHolder by looking each view
 * up by id in the row view, and nulls them on unbind. Each typed lookup fails with an exception if
 * the id is absent or holds another view class, so the row layout must supply all five views.
 */
package com.obrinex.ttsprts.app.view.component.statistics.buptula;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.statistics.PhotoImageView;

public class CardCollectionStatisticsGroupView$CardCollectionStatisticsGroupViewHolder_ViewBinding implements Unbinder {
  private CardCollectionStatisticsGroupView.CardCollectionStatisticsGroupViewHolder target;

  /**
   * There is no one-argument form, so the caller must always pass the inflated row view as the
   * source.
   */
  public CardCollectionStatisticsGroupView$CardCollectionStatisticsGroupViewHolder_ViewBinding(CardCollectionStatisticsGroupView.CardCollectionStatisticsGroupViewHolder target,
      View source) {
    this.target = target;

    target.headlineTextView = Utils.findRequiredViewAsType(source, R.id.headlineTextView, "field 'headlineTextView'", TextView.class);
    // The layout must use PhotoImageView at this id, because the holder later calls its setup with
    // a statistics item.
    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photoImageView, "field 'photoImageView'", PhotoImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.seeAllTextView = Utils.findRequiredViewAsType(source, R.id.seeAllTextView, "field 'seeAllTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CardCollectionStatisticsGroupView.CardCollectionStatisticsGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind throws instead of silently
    // nulling the fields again.
    this.target = null;

    target.headlineTextView = null;
    target.photoImageView = null;
    target.titleTextView = null;
    target.seeAllTextView = null;
    target.valueTextView = null;
  }
}
