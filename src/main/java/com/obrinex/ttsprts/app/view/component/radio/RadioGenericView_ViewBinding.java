/*
 * Fills the five child-view fields of the radio view from the views under a source view, and
 * clears them again. The one-argument constructor uses the target as its own source. unbind may
 * run only once, after which the fields are null.
 */
package com.obrinex.ttsprts.app.view.component.radio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class RadioGenericView_ViewBinding implements Unbinder {
  private RadioGenericView target;

  public RadioGenericView_ViewBinding(RadioGenericView target) {
    this(target, target);
  }

  public RadioGenericView_ViewBinding(RadioGenericView target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The layout must hold a RadioPlayerButton under this id; any other view type fails the type
    // check.
    target.radioPlayerButton = Utils.findRequiredViewAsType(source, R.id.radioPlayerButton, "field 'radioPlayerButton'", RadioPlayerButton.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", ImageButton.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioGenericView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind throw instead of quietly nulling the fields
    // again.
    this.target = null;

    target.imageView = null;
    target.radioPlayerButton = null;
    target.shareButton = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
  }
}
