/*
 * Looks up the formation row container by id inside a given root, assigns it to FieldView, and
 * clears that field again on unbind.
 */
package com.obrinex.ttsprts.app.view.component.match.field;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class FieldView_ViewBinding implements Unbinder {
  private FieldView target;

  @UiThread
  public FieldView_ViewBinding(FieldView target) {
    // The field view itself serves as the root that is searched.
    this(target, target);
  }

  @UiThread
  public FieldView_ViewBinding(FieldView target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found is not a LinearLayout.
    target.formationLinearLayout = Utils.findRequiredViewAsType(source, R.id.formationLinearLayout, "field 'formationLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FieldView target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formationLinearLayout = null;
  }
}
