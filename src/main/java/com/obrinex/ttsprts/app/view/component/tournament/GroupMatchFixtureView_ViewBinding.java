/*
 * Wires and releases the view fields of a GroupMatchFixtureView. The constructor looks up each id
 * in the source view and assigns the matching field. unbind nulls them all, after which the fields
 * must not be used.
 */
package com.obrinex.ttsprts.app.view.component.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class GroupMatchFixtureView_ViewBinding implements Unbinder {
  private GroupMatchFixtureView target;

  /**
   * Uses the target itself as the view to search. This works because the fixture view holds its
   * inflated layout as children.
   */
  public GroupMatchFixtureView_ViewBinding(GroupMatchFixtureView target) {
    this(target, target);
  }

  public GroupMatchFixtureView_ViewBinding(GroupMatchFixtureView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the source. The
    // typed lookups also throw when the view found has the wrong class.
    target.homeImageView = Utils.findRequiredViewAsType(source, R.id.homeImageView, "field 'homeImageView'", ImageView.class);
    target.homeResultTextView = Utils.findRequiredViewAsType(source, R.id.homeResultTextView, "field 'homeResultTextView'", TextView.class);
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.awayImageView = Utils.findRequiredViewAsType(source, R.id.awayImageView, "field 'awayImageView'", ImageView.class);
    target.awayResultTextView = Utils.findRequiredViewAsType(source, R.id.awayResultTextView, "field 'awayResultTextView'", TextView.class);
    target.detailTextView = Utils.findRequiredViewAsType(source, R.id.detailTextView, "field 'detailTextView'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.arrowImageView = Utils.findRequiredView(source, R.id.arrowImageView, "field 'arrowImageView'");
  }

  @Override
  public void unbind() {
    GroupMatchFixtureView target = this.target;
    // Unbinding twice fails here, because target is cleared on the first call and any later call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeImageView = null;
    target.homeResultTextView = null;
    target.contentView = null;
    target.awayImageView = null;
    target.awayResultTextView = null;
    target.detailTextView = null;
    target.lineView = null;
    target.timeTextView = null;
    target.arrowImageView = null;
  }
}
