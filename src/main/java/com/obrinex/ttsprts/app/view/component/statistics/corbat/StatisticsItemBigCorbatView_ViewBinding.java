/*
 * Attaches the five child views of a StatisticsItemBigCorbatView to its fields by resource id, and
 * releases them once through unbind(). Four of the lookups check the found view's class. The line
 * is taken as a plain View.
 */
package com.obrinex.ttsprts.app.view.component.statistics.corbat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class StatisticsItemBigCorbatView_ViewBinding implements Unbinder {
  private StatisticsItemBigCorbatView target;

  public StatisticsItemBigCorbatView_ViewBinding(StatisticsItemBigCorbatView target) {
    // Searches the target's own view tree for the ids.
    this(target, target);
  }

  public StatisticsItemBigCorbatView_ViewBinding(StatisticsItemBigCorbatView target, View source) {
    this.target = target;

    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.positionTextView, "field 'positionTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
    // No class check is needed because the field is declared as View, so any kind of view with
    // this id is accepted.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  public void unbind() {
    StatisticsItemBigCorbatView target = this.target;
    // A second unbind() throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionTextView = null;
    target.imageView = null;
    target.titleTextView = null;
    target.valueTextView = null;
    target.lineView = null;
  }
}
