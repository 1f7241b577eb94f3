/*
 * Fills a match-statistics screen from one match information object. setup shows a not-started
 * notice when home possession is missing, passes the whole object to the possession, shots,
 * passes, cards and offsides/corners views, and itself computes home and away shares for tackles
 * and fouls. The fields are bound from the layout returned by getLayout when the base constructor
 * runs, so they are set before setup is called.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.app.model.TTSMatchTeamDTO;
import com.obrinex.ttsprts.app.view.component.match.statistics.CardsStatisticsView;
import com.obrinex.ttsprts.app.view.component.match.statistics.CompareLineView;
import com.obrinex.ttsprts.app.view.component.match.statistics.MatchNotStartedView;
import com.obrinex.ttsprts.app.view.component.match.statistics.OffsidesAndCornersStatisticsView;
import com.obrinex.ttsprts.app.view.component.match.statistics.PassesView;
import com.obrinex.ttsprts.app.view.component.match.statistics.PossessionView;
import com.obrinex.ttsprts.app.view.component.match.statistics.ShotsView;
import com.obrinex.ttsprts.core.util.TTColor;

public class MatchStatisticsBuptulaView extends MatchStatisticsView {

    /**
     * These fields stay null until the base constructor binds them from match_statistics_view.
     */
    @BindView(R.id.possessionView) protected PossessionView possessionView;
    @BindView(R.id.shotsView) protected ShotsView shotsView;
    @BindView(R.id.passesView) protected PassesView passesView;
    @BindView(R.id.taklesView) protected CompareLineView taklesView;
    @BindView(R.id.foulsView) protected CompareLineView foulsView;
    @BindView(R.id.cardsView) protected CardsStatisticsView cardsView;
    @BindView(R.id.offsidesAndCornersView) protected OffsidesAndCornersStatisticsView offsidesAndCornersView;
    @BindView(R.id.notStartedView) protected MatchNotStartedView notStartedView;

    public MatchStatisticsBuptulaView(Context context) {
        super(context);
    }

    public MatchStatisticsBuptulaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchStatisticsBuptulaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MatchStatisticsBuptulaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each compare line gets two fractions of the combined total, a label for each side and both
     * team colors.
     */
    @Override
    public void setup(TTSMatchInformationDTO matchInformation) {

        // Only home possession decides whether the notice shows; away data is not checked.
        if (matchInformation.getHome() != null && matchInformation.getHome().getPossession() != null) {
            notStartedView.setVisibility(GONE);
        } else {
            notStartedView.setVisibility(VISIBLE);
        }

        possessionView.set(matchInformation);

        // Shots
        shotsView.set(matchInformation);

        // Passes
        passesView.set(matchInformation);

        // Cards
        cardsView.set(matchInformation);

        // Offsides and corners
        offsidesAndCornersView.set(matchInformation);

        // Takles
        taklesView.setTitle("RECUPERACIONES");
        // Fouls
        foulsView.setTitle("FALTAS");

        // Either team may be null; the tackle and foul shares below check both teams and the count
        // before dividing.
        TTSMatchTeamDTO homeTeam = matchInformation.getHome();
        TTSMatchTeamDTO awayTeam = matchInformation.getAway();
        if (homeTeam != null && awayTeam != null && homeTeam.getTackles() != null && awayTeam.getTackles() != null) {
            Float tacklesHome = Float.valueOf(homeTeam.getTackles());
            Float tacklesAway = Float.valueOf(awayTeam.getTackles());
            Float tacklesTotal = tacklesHome + tacklesAway;
            // A 0 and 0 count would divide zero by zero and give NaN, so the total becomes 1 and
            // both shares come out 0.
            if (tacklesTotal == 0f) tacklesTotal = 1f;

            // With 7 and 3 tackles the total is 10, giving shares 0.7 and 0.3 with labels "7" and
            // "3"; intValue drops the ".0" a float would print.
            taklesView.set(tacklesHome/tacklesTotal, "" + tacklesHome.intValue(), tacklesAway/tacklesTotal, "" + tacklesAway.intValue(), TTColor.by(homeTeam), TTColor.by(awayTeam));
        } else {
            // Without both teams and both counts, both bars are empty and show dashes, while
            // colors are still taken from the teams.
            taklesView.set(0f, "-", 0f, "-", TTColor.by(homeTeam), TTColor.by(awayTeam));
        }

        if (homeTeam != null && awayTeam != null && homeTeam.getFouls() != null && awayTeam.getFouls() != null) {
            Float foulsHome = Float.valueOf(homeTeam.getFouls());
            Float foulsAway = Float.valueOf(awayTeam.getFouls());
            Float foulsTotal = foulsHome + foulsAway;
            if (foulsTotal == 0f) foulsTotal = 1f;

            // Unlike tackles, the labels are the raw foul values as returned by the teams, not the
            // float's integer part.
            foulsView.set(foulsHome/foulsTotal, homeTeam.getFouls(), foulsAway/foulsTotal, awayTeam.getFouls(), TTColor.by(homeTeam), TTColor.by(awayTeam));
        } else {
            foulsView.set(0f, "-", 0f, "-", TTColor.by(homeTeam), TTColor.by(awayTeam));
        }
    }

    /**
     * Overrides the base default, which names the same layout.
     */
    @Override
    protected int getLayout() {
        return R.layout.match_statistics_view;
    }
}
