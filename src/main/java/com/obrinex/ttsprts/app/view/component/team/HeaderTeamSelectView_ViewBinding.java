/*
 * Binding generated for ButterKnife: the constructor copies the two required children into
 * HeaderTeamSelectView's fields, and unbind nulls them again.
 */
package com.obrinex.ttsprts.app.view.component.team;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class HeaderTeamSelectView_ViewBinding implements Unbinder {
  private HeaderTeamSelectView target;

  public HeaderTeamSelectView_ViewBinding(HeaderTeamSelectView target) {
    // Uses the view itself as the source in which the children are searched.
    this(target, target);
  }

  public HeaderTeamSelectView_ViewBinding(HeaderTeamSelectView target, View source) {
    this.target = target;

    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderTeamSelectView target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.messageTextView = null;
  }
}
