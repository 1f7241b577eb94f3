/*
 * Variant of the full match information panel that swaps in the Corbat sub-views, icons and a
 * flatter layout. The parent constructor calls each get...View factory and then layoutViews. These
 * overrides therefore decide which classes are built and how they are stacked. Setup and the
 * visibility rules are inherited unchanged. Because the overrides run from the parent constructor,
 * they may use only getContext and parent fields.
 */
package com.obrinex.ttsprts.app.view.component.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.match.formation.FormationsView;
import com.obrinex.ttsprts.app.view.component.match.formation.empty.EmptyFormationsCorbatView;
import com.obrinex.ttsprts.app.view.component.match.formation.empty.EmptyFormationsView;
import com.obrinex.ttsprts.app.view.component.match.formation.full.FormationsFullCorbatView;
import com.obrinex.ttsprts.app.view.component.match.informationView.IconInformationCorbatView;
import com.obrinex.ttsprts.app.view.component.match.informationView.IconInformationView;
import com.obrinex.ttsprts.app.view.component.match.positionsView.PositionsCorbatView;
import com.obrinex.ttsprts.app.view.component.match.positionsView.PositionsView;
import com.obrinex.ttsprts.app.view.component.match.resultsView.ResultsCorbatView;
import com.obrinex.ttsprts.app.view.component.match.resultsView.ResultsView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

public class MatchCorbatFullInformationView extends MatchFullInformationView {

  public MatchCorbatFullInformationView(final Context context) {
    super(context);
  }

  public MatchCorbatFullInformationView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public MatchCorbatFullInformationView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public MatchCorbatFullInformationView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  protected IconInformationView getIconInformationView() {
    // The parent init calls this twice, once for the stadium row and once for the referee row, so
    // each call must return a new view.
    return new IconInformationCorbatView(getContext());
  }

  @Override
  protected FormationsView getFormationsView() {
    return new FormationsFullCorbatView(getContext());
  }

  @Override
  protected EmptyFormationsView getEmptyFormationsView() {
    return new EmptyFormationsCorbatView(getContext());
  }

  @Override
  protected PositionsView getPositionsView() {
    return new PositionsCorbatView(getContext());
  }

  @Override
  protected ResultsView getResultsView() {
    return new ResultsCorbatView(getContext());
  }

  @Override
  protected void layoutViews() {
    setBackgroundColor(TTColor.primary());

    // Both icon rows are 40dp tall and sit directly in the vertical container, not inside a
    // RelativeLayout as in the parent.
    final LinearLayout.LayoutParams layoutStadiumParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TTDimensionsUtil.dpToPx(40));
    stadiumIconView.setLayoutParams(layoutStadiumParams);

    final LinearLayout.LayoutParams layoutRefereeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TTDimensionsUtil.dpToPx(40));
    refereeIconView.setLayoutParams(layoutRefereeParams);

    // The parent init sets a background colour on lineView right after layoutViews returns, so it
    // must not be null here, even though this layout never adds it to the container.
    lineView = new View(getContext());

    // The order from top to bottom is positions, results, stadium, empty formations, formations,
    // referee. Setup only toggles visibility, so this order is what the user sees.
    conatinerView.addView(positionsView);
    conatinerView.addView(resultsView);
    conatinerView.addView(stadiumIconView);
    conatinerView.addView(emptyFormationsView);
    conatinerView.addView(formationsView);
    conatinerView.addView(refereeIconView);
  }

  @Override
  protected int getRefereeImage() {
    // The parent init applies the returned drawables to refereeIconView and stadiumIconView after
    // layoutViews has run.
    return R.drawable.corbat_livematch_icon_referee;
  }

  @Override
  protected int getSatadiumImage() {
    return R.drawable.corbat_livematch_icon_stadium;
  }
}
