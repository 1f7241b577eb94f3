/*
 * Butter Knife binding for MatchStatisticsCorbatView: the constructor finds each of the eight
 * child views by id in the source view, checks its type, and writes it into the target's fields;
 * unbind nulls all eight and drops the target, so a second unbind throws.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.match.statistics.CardsStatisticsView;
import com.obrinex.ttsprts.app.view.component.match.statistics.CompareLineView;
import com.obrinex.ttsprts.app.view.component.match.statistics.MatchNotStartedView;
import com.obrinex.ttsprts.app.view.component.match.statistics.OffsidesAndCornersStatisticsView;
import com.obrinex.ttsprts.app.view.component.match.statistics.PossessionHalfPieView;

public class MatchStatisticsCorbatView_ViewBinding implements Unbinder {
  private MatchStatisticsCorbatView target;

  public MatchStatisticsCorbatView_ViewBinding(MatchStatisticsCorbatView target) {
    // The view itself is the source, since the base constructor inflated its layout into it.
    this(target, target);
  }

  /**
   * Every lookup is required, so the layout must hold all eight ids with these types or binding
   * throws.
   */
  public MatchStatisticsCorbatView_ViewBinding(MatchStatisticsCorbatView target, View source) {
    this.target = target;

    // Possession must be a half pie view here, and shots and passes must be compare lines.
    target.possessionView = Utils.findRequiredViewAsType(source, R.id.possessionView, "field 'possessionView'", PossessionHalfPieView.class);
    target.shotsView = Utils.findRequiredViewAsType(source, R.id.shotsView, "field 'shotsView'", CompareLineView.class);
    target.passesView = Utils.findRequiredViewAsType(source, R.id.passesView, "field 'passesView'", CompareLineView.class);
    target.taklesView = Utils.findRequiredViewAsType(source, R.id.taklesView, "field 'taklesView'", CompareLineView.class);
    target.foulsView = Utils.findRequiredViewAsType(source, R.id.foulsView, "field 'foulsView'", CompareLineView.class);
    target.cardsView = Utils.findRequiredViewAsType(source, R.id.cardsView, "field 'cardsView'", CardsStatisticsView.class);
    target.offsidesAndCornersView = Utils.findRequiredViewAsType(source, R.id.offsidesAndCornersView, "field 'offsidesAndCornersView'", OffsidesAndCornersStatisticsView.class);
    target.notStartedView = Utils.findRequiredViewAsType(source, R.id.notStartedView, "field 'notStartedView'", MatchNotStartedView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the target reachable while its fields are cleared.
    MatchStatisticsCorbatView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a later unbind fail at the check above.
    this.target = null;

    // Clearing every bound field releases the child views held by the target.
    target.possessionView = null;
    target.shotsView = null;
    target.passesView = null;
    target.taklesView = null;
    target.foulsView = null;
    target.cardsView = null;
    target.offsidesAndCornersView = null;
    target.notStartedView = null;
  }
}
