/*
 * Butter Knife binding for the buptula item. The constructor finds each required view in `source`
 * and stores it in the item's fields. `unbind` clears those fields. `findRequiredViewAsType`
 * throws if an id is missing from the layout or the view has the wrong type, so the layout must
 * contain all five ids.
 */
package com.obrinex.ttsprts.app.view.fragment.header.buptula;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.header.TeamHeaderView;

public class HeaderBuptulaFragmentItem_ViewBinding implements Unbinder {
  /**
   * This field is non-null only while the bindings are live. `unbind` uses it as the flag that
   * shows whether the views are still bound.
   */
  private HeaderBuptulaFragmentItem target;

  public HeaderBuptulaFragmentItem_ViewBinding(HeaderBuptulaFragmentItem target, View source) {
    this.target = target;

    target.matchDayTextView = Utils.findRequiredViewAsType(source, R.id.matchDayTextView, "field 'matchDayTextView'", TextView.class);
    target.homeTeamHeaderView = Utils.findRequiredViewAsType(source, R.id.homeTeamHeaderView, "field 'homeTeamHeaderView'", TeamHeaderView.class);
    target.awayTeamHeaderView = Utils.findRequiredViewAsType(source, R.id.awayTeamHeaderView, "field 'awayTeamHeaderView'", TeamHeaderView.class);
    target.dividerTextView = Utils.findRequiredViewAsType(source, R.id.dividerTextView, "field 'dividerTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderBuptulaFragmentItem target = this.target;
    // A second `unbind` throws instead of silently doing nothing. The reference is dropped before
    // the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchDayTextView = null;
    target.homeTeamHeaderView = null;
    target.awayTeamHeaderView = null;
    target.dividerTextView = null;
    target.timeTextView = null;
  }
}
