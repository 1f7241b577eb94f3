/*
 * Binds MultiCompetitionFragment.contentView from the inflated layout and clears it again. The
 * constructor fails if no FrameLayout with id contentView exists, and unbind() nulls the field and
 * throws if called a second time.
 */
package com.obrinex.ttsprts.app.view.fragment.competition;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class MultiCompetitionFragment_ViewBinding implements Unbinder {
  private MultiCompetitionFragment target;

  public MultiCompetitionFragment_ViewBinding(MultiCompetitionFragment target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MultiCompetitionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
  }
}
