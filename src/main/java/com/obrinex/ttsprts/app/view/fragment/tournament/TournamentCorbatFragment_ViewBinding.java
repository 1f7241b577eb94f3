/*
 * Finds the pager and line updater by id in the given source view and stores them in a
 * TournamentCorbatFragment; unbind nulls both fields.
 */
package com.obrinex.ttsprts.app.view.fragment.tournament;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.component.LineUpdaterView;

public class TournamentCorbatFragment_ViewBinding implements Unbinder {
  private TournamentCorbatFragment target;

  public TournamentCorbatFragment_ViewBinding(TournamentCorbatFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.lineUpdaterView = Utils.findRequiredViewAsType(source, R.id.lineUpdaterView, "field 'lineUpdaterView'", LineUpdaterView.class);
  }

  @Override
  public void unbind() {
    TournamentCorbatFragment target = this.target;
    // A second unbind throws; the first one drops the reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.lineUpdaterView = null;
  }
}
