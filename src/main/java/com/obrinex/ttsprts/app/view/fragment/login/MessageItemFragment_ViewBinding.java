/*
 * Binds the two text views of MessageItemFragment: the constructor looks them up in source and
 * fails if either is missing or of the wrong type, and unbind clears both fields.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class MessageItemFragment_ViewBinding implements Unbinder {
  private MessageItemFragment target;

  public MessageItemFragment_ViewBinding(MessageItemFragment target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageItemFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.subtitleTextView = null;
  }
}
