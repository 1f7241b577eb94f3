/*
 * Assigns the four annotated child views of a StatisticsItemBigBuptulaView by id, and sets them
 * back to null on unbind. The lookups happen in the constructor, so each id must be in the
 * inflated layout with the declared type, or ButterKnife throws.
 */
package com.obrinex.ttsprts.app.view.component.statistics.buptula;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.statistics.PhotoImageView;

public class StatisticsItemBigBuptulaView_ViewBinding implements Unbinder {
  private StatisticsItemBigBuptulaView target;

  public StatisticsItemBigBuptulaView_ViewBinding(StatisticsItemBigBuptulaView target) {
    // The view serves both as the binding target and as the root for the id lookups.
    this(target, target);
  }

  public StatisticsItemBigBuptulaView_ViewBinding(StatisticsItemBigBuptulaView target,
      View source) {
    this.target = target;

    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.positionTextView, "field 'positionTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", PhotoImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsItemBigBuptulaView target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionTextView = null;
    target.imageView = null;
    target.titleTextView = null;
    target.valueTextView = null;
  }
}
