/*
 * Binds the five annotated fields of a corbat collection view holder to views inside its item
 * view, and clears them on unbind. The only constructor takes the root view from the caller, so
 * every bound id must be present in that item view.
 */
package com.obrinex.ttsprts.app.view.component.statistics.corbat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class CardCollectionCorbatStatisticsGroupView$CardCollectionStatisticsGroupCorbatViewHolder_ViewBinding implements Unbinder {
  private CardCollectionCorbatStatisticsGroupView.CardCollectionStatisticsGroupCorbatViewHolder target;

  public CardCollectionCorbatStatisticsGroupView$CardCollectionStatisticsGroupCorbatViewHolder_ViewBinding(
      CardCollectionCorbatStatisticsGroupView.CardCollectionStatisticsGroupCorbatViewHolder target,
      View source) {
    this.target = target;

    target.headlineTextView = Utils.findRequiredViewAsType(source, R.id.headlineTextView, "field 'headlineTextView'", TextView.class);
    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photoImageView, "field 'photoImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.seeAllTextView = Utils.findRequiredViewAsType(source, R.id.seeAllTextView, "field 'seeAllTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CardCollectionCorbatStatisticsGroupView.CardCollectionStatisticsGroupCorbatViewHolder target = this.target;
    // A second call throws. After the first call the holder's fields are null, so the holder must
    // not be set up again until it is bound anew.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headlineTextView = null;
    target.photoImageView = null;
    target.titleTextView = null;
    target.seeAllTextView = null;
    target.valueTextView = null;
  }
}
