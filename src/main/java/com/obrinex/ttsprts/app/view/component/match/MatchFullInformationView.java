/*
 * Builds a vertical panel of match details: recent results, table positions, a lineup or an
 * empty-lineup placeholder, and stadium and referee rows. The constructor inflates a layout
 * holding one LinearLayout and creates each sub-view through protected factory methods. It then
 * lets layoutViews add them to that container, and finally sets the icons and the divider colour.
 * Subclasses reshape the panel by overriding the factories, layoutViews and the two image getters.
 * After construction, setup fills every sub-view from one match DTO and decides which sections are
 * shown.
 */
package com.obrinex.ttsprts.app.view.component.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.app.view.component.match.formation.FormationsView;
import com.obrinex.ttsprts.app.view.component.match.formation.empty.EmptyFormationsView;
import com.obrinex.ttsprts.app.view.component.match.formation.full.FormationsFullView;
import com.obrinex.ttsprts.app.view.component.match.informationView.IconInformationView;
import com.obrinex.ttsprts.app.view.component.match.positionsView.PositionsView;
import com.obrinex.ttsprts.app.view.component.match.resultsView.ResultsView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;

public class MatchFullInformationView extends FrameLayout {

  /**
   * Vertical container that receives every section. It is bound in init before any view is added
   * to it.
   */
  @BindView(R.id.containerView)
  protected LinearLayout conatinerView;

  protected IconInformationView stadiumIconView;

  protected IconInformationView refereeIconView;

  protected PositionsView positionsView;

  protected FormationsView formationsView;

  protected EmptyFormationsView emptyFormationsView;

  protected ResultsView resultsView;

  /**
   * Divider between the stadium and referee rows. Each layoutViews must assign it, because init
   * colours it afterwards.
   */
  protected View lineView;

  public MatchFullInformationView(final Context context) {
    super(context);
    init();
  }

  public MatchFullInformationView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public MatchFullInformationView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public MatchFullInformationView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.match_full_information_view, this);
    ButterKnife.bind(this, rootView);
    // Results start hidden here and positions are hidden further down. Only setup shows them, and
    // only when the match is flagged as next.
    resultsView = getResultsView();
    resultsView.setVisibility(GONE);
    positionsView = getPositionsView();
    emptyFormationsView = getEmptyFormationsView();
    formationsView = getFormationsView();
    stadiumIconView = getIconInformationView();
    // The factory is called a second time to get a separate view, because one view cannot have two
    // parents.
    refereeIconView = getIconInformationView();
    // These layout params make the views fill the container width when added. A layoutViews
    // override may replace them.
    positionsView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    emptyFormationsView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    formationsView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    // This call must come after every factory call, since it adds the created views. It must also
    // come before the icon and colour calls below, which need lineView.
    layoutViews();

    stadiumIconView.setIcon(getSatadiumImage());
    refereeIconView.setIcon(getRefereeImage());

    // An alpha of 13 out of 255 makes the divider roughly 5% opaque in the dark text colour.
    lineView.setBackgroundColor(ColorUtils.setAlphaComponent(TTColor.textDark(), 13));
    positionsView.setVisibility(GONE);
  }

  protected IconInformationView getIconInformationView() {
    return new IconInformationView(getContext());
  }

  protected FormationsView getFormationsView() {
    return new FormationsFullView(getContext());
  }

  protected EmptyFormationsView getEmptyFormationsView() {
    return new EmptyFormationsView(getContext());
  }

  protected PositionsView getPositionsView() {
    return new PositionsView(getContext());
  }

  protected ResultsView getResultsView() {
    return new ResultsView(getContext());
  }

  protected void layoutViews() {
    final RelativeLayout informationLayout = new RelativeLayout(getContext());
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    informationLayout.setLayoutParams(layoutParams);


    // The RelativeLayout lets the 1dp line overlay the two 60dp rows. Stadium sits at the top,
    // referee below it, and the line is centred in the parent, so it falls at 60dp, on the seam
    // between the rows.
    final RelativeLayout.LayoutParams layoutStadiumParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TTDimensionsUtil.dpToPx(60));
    layoutStadiumParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    stadiumIconView.setLayoutParams(layoutStadiumParams);
    // The id gives the referee row's BELOW rule something to point at. Without it, getId returns
    // NO_ID and the rule would not place the row under the stadium row.
    stadiumIconView.setId(R.id.stadiumIconView);
    informationLayout.addView(stadiumIconView);

    final RelativeLayout.LayoutParams layoutRefereeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TTDimensionsUtil.dpToPx(60));
    layoutRefereeParams.addRule(RelativeLayout.BELOW, stadiumIconView.getId());
    refereeIconView.setLayoutParams(layoutRefereeParams);
    informationLayout.addView(refereeIconView);

    lineView = new View(getContext());
    // The divider's width is WRAP_CONTENT on an empty View with 20dp side margins; its height is
    // 1dp.
    RelativeLayout.LayoutParams layoutLineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, TTDimensionsUtil.dpToPx(1));
    layoutLineParams.setMargins(TTDimensionsUtil.dpToPx(20), 0, TTDimensionsUtil.dpToPx(20), 0);
    layoutLineParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    lineView.setLayoutParams(layoutLineParams);
    informationLayout.addView(lineView);

    conatinerView.addView(resultsView);
    conatinerView.addView(positionsView);
    conatinerView.addView(emptyFormationsView);
    conatinerView.addView(formationsView);
    conatinerView.addView(informationLayout);
  }

  /**
   * Fills the sub-views and sets visibility in a fixed order, where later checks override earlier
   * ones. Positions and results are shown for a next match, then hidden again if either team lacks
   * a position or recent results. Example: in a next match where home has results but the away
   * list is empty, positions stay visible and results are hidden. Both DTOs must be non-null. When
   * isNext is false, positions and results keep their current visibility.
   */
  public void setup(final TTSMatchInformationDTO matchInformationDTO, final TTSMatchStatDTO matchStatDTO) {
    //positions
    positionsView.setup(matchInformationDTO);
    //results
    resultsView.setup(matchInformationDTO);

    if (matchStatDTO.isNext()) {
      positionsView.setVisibility(VISIBLE);
      resultsView.setVisibility(VISIBLE);
    }
    // A team missing from the DTO does not count. Only a team that is present but has a null
    // position hides the section.
    if ((matchInformationDTO.getAway() != null && matchInformationDTO.getAway().getPosition() == null) || (matchInformationDTO.getHome() != null && matchInformationDTO.getHome().getPosition() == null)) {
      positionsView.setVisibility(GONE);
    }
    // A null results list and an empty one are treated the same. Either one on a present team
    // hides results.
    if ((matchInformationDTO.getAway() != null && (matchInformationDTO.getAway().getLastsResults() == null || matchInformationDTO.getAway().getLastsResults().isEmpty()))
        || (matchInformationDTO.getHome() != null && (matchInformationDTO.getHome().getLastsResults() == null || matchInformationDTO.getHome().getLastsResults().isEmpty()))) {
      resultsView.setVisibility(View.GONE);
    }
    //Stadium
    if (matchInformationDTO.getStadiumDetail() != null) {
      // With no stadium detail, the stadium row keeps its current title.
      stadiumIconView.setTitle(matchInformationDTO.getStadiumDetail().getName());
    }
    //referee
    refereeIconView.setTitle(matchInformationDTO.getReferee());
    // The lineup is shown only when the home team has at least one formation entry. Otherwise,
    // including when home is null, the placeholder is shown instead. A home team that is present
    // must carry a non-null formation list.
    if (matchInformationDTO.getHome() != null && matchInformationDTO.getHome().getFormation().size() > 0) {
      formationsView.setup(matchInformationDTO);
      formationsView.setVisibility(VISIBLE);
      emptyFormationsView.setVisibility(GONE);
    } else {
      formationsView.setVisibility(GONE);
      emptyFormationsView.setVisibility(VISIBLE);
    }
  }

  protected int getRefereeImage() {
    // Default drawables for the two icon rows. Subclasses override these, and init applies the
    // result after layoutViews.
    return R.drawable.home_matchinfo_referee;
  }

  protected int getSatadiumImage() {
    return R.drawable.home_matchinfo_stadium;
  }
}
