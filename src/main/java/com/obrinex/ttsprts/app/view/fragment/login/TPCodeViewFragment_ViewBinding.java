/*
 * Binds TPCodeViewFragment's image view and detail text view from source, failing if either is
 * missing or has the wrong type; unbind sets both fields back to null.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TPCodeViewFragment_ViewBinding implements Unbinder {
  private TPCodeViewFragment target;

  public TPCodeViewFragment_ViewBinding(TPCodeViewFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.detailTextView = Utils.findRequiredViewAsType(source, R.id.detailTextView, "field 'detailTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TPCodeViewFragment target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.detailTextView = null;
  }
}
