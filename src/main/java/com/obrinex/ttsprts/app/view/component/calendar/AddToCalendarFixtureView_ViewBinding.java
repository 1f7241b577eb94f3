/*
 * Looks up the icon, the title and the content panel inside the fixture calendar view and assigns
 * them to its fields; unbind sets each of them back to null.
 */
package com.obrinex.ttsprts.app.view.component.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class AddToCalendarFixtureView_ViewBinding implements Unbinder {
  private AddToCalendarFixtureView target;

  public AddToCalendarFixtureView_ViewBinding(AddToCalendarFixtureView target) {
    // The view serves as its own lookup root, because init inflates its layout into it.
    this(target, target);
  }

  public AddToCalendarFixtureView_ViewBinding(AddToCalendarFixtureView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the required lookup throw, so the field is
    // never left null.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
  }

  @Override
  public void unbind() {
    AddToCalendarFixtureView target = this.target;
    // Calling unbind twice throws, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.titleTextView = null;
    target.contentView = null;
  }
}
