/*
 * Fills and clears the two bound fields of ESCurrentPlayerSelectionView. The constructor finds
 * playersLinearLayout and moreTextView under the source view and casts them to their types, and
 * unbind sets them back to null.
 */
package com.obrinex.ttsprts.app.view.component.esports;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ESCurrentPlayerSelectionView_ViewBinding implements Unbinder {
  private ESCurrentPlayerSelectionView target;

  public ESCurrentPlayerSelectionView_ViewBinding(ESCurrentPlayerSelectionView target) {
    this(target, target);
  }

  public ESCurrentPlayerSelectionView_ViewBinding(ESCurrentPlayerSelectionView target,
      View source) {
    this.target = target;

    target.playersLinearLayout = Utils.findRequiredViewAsType(source, R.id.playersLinearLayout, "field 'playersLinearLayout'", LinearLayout.class);
    target.moreTextView = Utils.findRequiredViewAsType(source, R.id.moreTextView, "field 'moreTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ESCurrentPlayerSelectionView target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playersLinearLayout = null;
    target.moreTextView = null;
  }
}
