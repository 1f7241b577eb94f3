/*
 * Connects MatchFullInformationView's single annotated field to the LinearLayout with id
 * containerView, and releases it on unbind. The lookup fails at bind time if that id is missing or
 * is not a LinearLayout. Unbind works once and throws on a second call.
 */
package com.obrinex.ttsprts.app.view.component.match;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class MatchFullInformationView_ViewBinding implements Unbinder {
  private MatchFullInformationView target;

  public MatchFullInformationView_ViewBinding(MatchFullInformationView target) {
    this(target, target);
  }

  public MatchFullInformationView_ViewBinding(MatchFullInformationView target, View source) {
    this.target = target;

    // The field is named conatinerView while the id is containerView. The description string uses
    // the field name when reporting a failed lookup.
    target.conatinerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'conatinerView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MatchFullInformationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conatinerView = null;
  }
}
