/*
 * Connects the header holder's annotated fields to views in its inflated layout. The constructor
 * resolves each id in the source view and assigns the result to the holder's field. unbind clears
 * those fields and can run only once per binding.
 */
package com.obrinex.ttsprts.app.view.component.standings.positionsimple;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PositionsSimpleHeaderViewHolder_ViewBinding implements Unbinder {
  private PositionsSimpleHeaderViewHolder target;

  public PositionsSimpleHeaderViewHolder_ViewBinding(PositionsSimpleHeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this id, and the field description becomes part
    // of the error message.
    target.backgroundView = Utils.findRequiredView(source, R.id.backgroundView, "field 'backgroundView'");
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.positionTextView, "field 'positionTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.pointsTextView, "field 'pointsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PositionsSimpleHeaderViewHolder target = this.target;
    // A second unbind on the same binding ends here with an exception, because the first call
    // nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.backgroundView = null;
    target.lineView = null;
    target.positionTextView = null;
    target.titleTextView = null;
    target.pointsTextView = null;
  }
}
