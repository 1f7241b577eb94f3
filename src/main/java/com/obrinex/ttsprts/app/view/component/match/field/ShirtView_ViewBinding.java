/*
 * Binds ShirtView's seven image and text fields to the views with matching ids under a root, and
 * nulls all seven fields on unbind.
 */
package com.obrinex.ttsprts.app.view.component.match.field;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ShirtView_ViewBinding implements Unbinder {
  private ShirtView target;

  @UiThread
  public ShirtView_ViewBinding(ShirtView target) {
    // Uses the shirt view itself as the root to search.
    this(target, target);
  }

  @UiThread
  public ShirtView_ViewBinding(ShirtView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source or the view found is not of the
    // requested type, so the layout must contain all seven views.
    target.shirtURLImageView = Utils.findRequiredViewAsType(source, R.id.shirtURLImageView, "field 'shirtURLImageView'", ImageView.class);
    target.shirtImageView = Utils.findRequiredViewAsType(source, R.id.shirtImageView, "field 'shirtImageView'", ImageView.class);
    target.yellowImageView = Utils.findRequiredViewAsType(source, R.id.yellowImageView, "field 'yellowImageView'", ImageView.class);
    target.redImageView = Utils.findRequiredViewAsType(source, R.id.redImageView, "field 'redImageView'", ImageView.class);
    target.changeImageView = Utils.findRequiredViewAsType(source, R.id.changeImageView, "field 'changeImageView'", ImageView.class);
    target.goalImageView = Utils.findRequiredViewAsType(source, R.id.goalImageView, "field 'goalImageView'", ImageView.class);
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.numberTextView, "field 'numberTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShirtView target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fields are null, so setup must not be called on an unbound shirt
    // view.
    target.shirtURLImageView = null;
    target.shirtImageView = null;
    target.yellowImageView = null;
    target.redImageView = null;
    target.changeImageView = null;
    target.goalImageView = null;
    target.numberTextView = null;
  }
}
