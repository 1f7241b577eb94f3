/*
 * Connects FieldPlayerView's shirt and name fields to the views with matching ids inside a given
 * root, and later detaches them again.
 */
package com.obrinex.ttsprts.app.view.component.match.field;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class FieldPlayerView_ViewBinding implements Unbinder {
  private FieldPlayerView target;

  @UiThread
  public FieldPlayerView_ViewBinding(FieldPlayerView target) {
    // The player view itself serves as the root that is searched.
    this(target, target);
  }

  @UiThread
  public FieldPlayerView_ViewBinding(FieldPlayerView target, View source) {
    this.target = target;

    // Throws if the id is missing from the source hierarchy or the view found has a different
    // type.
    target.shirtView = Utils.findRequiredViewAsType(source, R.id.shirtView, "field 'shirtView'", ShirtView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FieldPlayerView target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shirtView = null;
    target.nameTextView = null;
  }
}
