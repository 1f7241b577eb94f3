/*
 * Links AddPushFragment's five view fields to the inflated layout by id, failing with the field's
 * name if a view is missing or of the wrong type. No click listeners are set here because the
 * fragment wires its own in onLoadView. unbind clears the fields.
 */
package com.obrinex.ttsprts.app.view.fragment.creator;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class AddPushFragment_ViewBinding implements Unbinder {
  private AddPushFragment target;

  public AddPushFragment_ViewBinding(AddPushFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.titleToolbar, "field 'titleToolbar'", TextView.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.sendButton, "field 'sendButton'", TextView.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.contentEditText, "field 'contentEditText'", EditText.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    AddPushFragment target = this.target;
    // target is nulled on the first call, so this guard turns a second unbind into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleToolbar = null;
    target.sendButton = null;
    target.contentEditText = null;
    target.closeButton = null;
  }
}
