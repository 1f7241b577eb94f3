/*
 * Connects the @BindView fields of CalendarBuptulaViewHolder to views inside a row, and later
 * releases them. The constructor looks up each field's id under source and stores the view in the
 * matching field, and unbind sets every field back to null. unbind may be called only once for
 * each binding.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.calendar.AddToCalendarBuptulaView;
import com.obrinex.ttsprts.core.component.SquareImageView;

public class CalendarBuptulaViewHolder_ViewBinding implements Unbinder {
  private CalendarBuptulaViewHolder target;

  @UiThread
  public CalendarBuptulaViewHolder_ViewBinding(CalendarBuptulaViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from the inflated layout
    // or the view is not of the given class. Any layout used with this holder must therefore carry
    // all ten ids.
    target.scoreHomeTextView = Utils.findRequiredViewAsType(source, R.id.scoreHomeTextView, "field 'scoreHomeTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.scoreAwayTextView = Utils.findRequiredViewAsType(source, R.id.scoreAwayTextView, "field 'scoreAwayTextView'", TextView.class);
    target.homeImageView = Utils.findRequiredViewAsType(source, R.id.homeImageView, "field 'homeImageView'", SquareImageView.class);
    target.awayImageView = Utils.findRequiredViewAsType(source, R.id.awayImageView, "field 'awayImageView'", SquareImageView.class);
    target.detailTextView = Utils.findRequiredViewAsType(source, R.id.detailTextView, "field 'detailTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    // lineView is a plain View field, so this lookup needs no class.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.arrowImageView, "field 'arrowImageView'", ImageView.class);
    target.addToCalendarView = Utils.findRequiredViewAsType(source, R.id.addToCalendarView, "field 'addToCalendarView'", AddToCalendarBuptulaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarBuptulaViewHolder target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding holds no reference to the
    // holder once this call returns.
    this.target = null;

    target.scoreHomeTextView = null;
    target.timeTextView = null;
    target.scoreAwayTextView = null;
    target.homeImageView = null;
    target.awayImageView = null;
    target.detailTextView = null;
    target.dateTextView = null;
    target.lineView = null;
    target.arrowImageView = null;
    target.addToCalendarView = null;
  }
}
