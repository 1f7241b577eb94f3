/*
 * Looks up the image, message text and button of a TicketplusEmptyView by resource id and stores
 * them in its fields; unbind later clears those fields again.
 */
package com.obrinex.ttsprts.app.view.fragment.tickets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TicketplusEmptyView_ViewBinding implements Unbinder {
  private TicketplusEmptyView target;

  /**
   * Passes the target as its own source, so all three ids must be found inside the view's own
   * hierarchy.
   */
  public TicketplusEmptyView_ViewBinding(TicketplusEmptyView target) {
    this(target, target);
  }

  public TicketplusEmptyView_ViewBinding(TicketplusEmptyView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the found view has
    // another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    TicketplusEmptyView target = this.target;
    // A second unbind call throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.messageTextView = null;
    target.button = null;
  }
}
