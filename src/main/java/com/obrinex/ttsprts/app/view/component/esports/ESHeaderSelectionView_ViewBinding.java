/*
 * Fills and clears the four bound fields of ESHeaderSelectionView, including the nested
 * ESCurrentPlayerSelectionView. The constructor finds each view by id under the source and casts
 * it to the field's type. unbind nulls all four so the header stops referencing its children.
 */
package com.obrinex.ttsprts.app.view.component.esports;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ESHeaderSelectionView_ViewBinding implements Unbinder {
  private ESHeaderSelectionView target;

  public ESHeaderSelectionView_ViewBinding(ESHeaderSelectionView target) {
    // Passes the header itself as the root to search.
    this(target, target);
  }

  public ESHeaderSelectionView_ViewBinding(ESHeaderSelectionView target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.selectionTextView = Utils.findRequiredViewAsType(source, R.id.selectionTextView, "field 'selectionTextView'", TextView.class);
    target.selectionView = Utils.findRequiredViewAsType(source, R.id.selectionView, "field 'selectionView'", ESCurrentPlayerSelectionView.class);
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.editTextView, "field 'editTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ESHeaderSelectionView target = this.target;
    // Throws on a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.selectionTextView = null;
    target.selectionView = null;
    target.editTextView = null;
  }
}
