/*
 * Connects an ItemListKugaViewHolder to its views. The constructor looks up each id under the
 * source view and stores it in the holder's field, and unbind nulls those fields again.
 */
package com.obrinex.ttsprts.app.view.component.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ItemListKugaViewHolder_ViewBinding implements Unbinder {
  private ItemListKugaViewHolder target;

  @UiThread
  public ItemListKugaViewHolder_ViewBinding(ItemListKugaViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemListKugaViewHolder target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
  }
}
