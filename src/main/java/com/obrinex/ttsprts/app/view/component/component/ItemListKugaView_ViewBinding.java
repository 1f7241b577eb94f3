/*
 * Connects an ItemListKugaView to the title, line and list views inside it, and unbind releases
 * those references.
 */
package com.obrinex.ttsprts.app.view.component.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ItemListKugaView_ViewBinding implements Unbinder {
  private ItemListKugaView target;

  @UiThread
  public ItemListKugaView_ViewBinding(ItemListKugaView target) {
    // With one argument, the view itself is the source that the ids are searched under.
    this(target, target);
  }

  @UiThread
  public ItemListKugaView_ViewBinding(ItemListKugaView target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // lineView is looked up without a type check, since the field is a plain View.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemListKugaView target = this.target;
    // Throws if the bindings were already cleared, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.lineView = null;
    target.recyclerView = null;
  }
}
