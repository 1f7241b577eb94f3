/*
 * Fills a second match-statistics layout from one match information object. Here possession is a
 * half pie and shots and passes are plain compare lines, so setup computes home and away shares
 * for shots, passes, tackles and fouls itself, while cards and offsides/corners receive the whole
 * object. A notice is shown when home possession is missing. Fields are bound from
 * match_statistics_view_corbat when the base constructor runs.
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
import com.obrinex.ttsprts.app.view.component.match.statistics.PossessionHalfPieView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;

public class MatchStatisticsCorbatView extends MatchStatisticsView {

    /**
     * Bound from match_statistics_view_corbat, which must hold each id with the view type declared
     * here.
     */
    @BindView(R.id.possessionView) protected PossessionHalfPieView possessionView;
    @BindView(R.id.shotsView) protected CompareLineView shotsView;
    @BindView(R.id.passesView) protected CompareLineView passesView;
    @BindView(R.id.taklesView) protected CompareLineView taklesView;
    @BindView(R.id.foulsView) protected CompareLineView foulsView;
    @BindView(R.id.cardsView) protected CardsStatisticsView cardsView;
    @BindView(R.id.offsidesAndCornersView) protected OffsidesAndCornersStatisticsView offsidesAndCornersView;
    @BindView(R.id.notStartedView) protected MatchNotStartedView notStartedView;

    public MatchStatisticsCorbatView(Context context) {
        super(context);
    }

    public MatchStatisticsCorbatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchStatisticsCorbatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MatchStatisticsCorbatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every compare line gets two fractions of the combined total, a label for each side and both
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

        // The half pie reads possession from the whole object itself.
        possessionView.set(matchInformation);


        // Either team may be null; each share below checks both teams and the count before
        // dividing.
        TTSMatchTeamDTO homeTeam = matchInformation.getHome();
        TTSMatchTeamDTO awayTeam = matchInformation.getAway();

        // Shots
        shotsView.setTitle(TTDictionary.get("REMATES"));
        // With 12 and 4 shots the total is 16, giving shares 0.75 and 0.25 with labels "12" and
        // "4".
        if (homeTeam != null && awayTeam != null && homeTeam.getShots() != null && awayTeam.getShots() != null) {
            Float shotsHome = Float.valueOf(homeTeam.getShots());
            Float shotsAway = Float.valueOf(awayTeam.getShots());
            Float shotsTotal = shotsHome + shotsAway;
            // A 0 and 0 count would give NaN shares, so the total becomes 1 and both shares are 0.
            if (shotsTotal == 0f) shotsTotal = 1f;

            shotsView.set(shotsHome/shotsTotal, "" + shotsHome.intValue(), shotsAway/shotsTotal, "" + shotsAway.intValue(), TTColor.by(homeTeam), TTColor.by(awayTeam));
        } else {
            // Without both teams and both counts, both bars are empty and show dashes, with colors
            // still taken from the teams.
            shotsView.set(0f, "-", 0f, "-", TTColor.by(homeTeam), TTColor.by(awayTeam));
        }

        // Passes
        passesView.setTitle(TTDictionary.get("PASES"));
        // With 400 and 100 passes the total is 500, giving shares 0.8 and 0.2 with labels "400"
        // and "100".
        if (homeTeam != null && awayTeam != null && homeTeam.getPasses() != null && awayTeam.getPasses() != null) {
            Float passesHome = Float.valueOf(homeTeam.getPasses());
            Float passesAway = Float.valueOf(awayTeam.getPasses());
            Float passesTotal = passesHome + passesAway;
            // Same zero guard as for shots.
            if (passesTotal == 0f) passesTotal = 1f;

            passesView.set(passesHome/passesTotal, "" + passesHome.intValue(), passesAway/passesTotal, "" + passesAway.intValue(), TTColor.by(homeTeam), TTColor.by(awayTeam));
        } else {
            passesView.set(0f, "-", 0f, "-", TTColor.by(homeTeam), TTColor.by(awayTeam));
        }

        // Cards
        cardsView.set(matchInformation);

        // Offsides and corners
        offsidesAndCornersView.set(matchInformation);

        // Takles
        taklesView.setTitle("RECUPEROS");
        // Fouls
        foulsView.setTitle("FALTAS");

        // The tackle and foul titles above are passed as literal strings, unlike shots and passes,
        // which go through TTDictionary.
        if (homeTeam != null && awayTeam != null && homeTeam.getTackles() != null && awayTeam.getTackles() != null) {
            Float tacklesHome = Float.valueOf(homeTeam.getTackles());
            Float tacklesAway = Float.valueOf(awayTeam.getTackles());
            Float tacklesTotal = tacklesHome + tacklesAway;
            // A 0 and 0 tackle count gives shares of 0 rather than NaN.
            if (tacklesTotal == 0f) tacklesTotal = 1f;

            taklesView.set(tacklesHome/tacklesTotal, "" + tacklesHome.intValue(), tacklesAway/tacklesTotal, "" + tacklesAway.intValue(), TTColor.by(homeTeam), TTColor.by(awayTeam));
        } else {
            taklesView.set(0f, "-", 0f, "-", TTColor.by(homeTeam), TTColor.by(awayTeam));
        }

        // Same share computation as tackles, but labels are the raw foul values as returned by the
        // teams.
        if (homeTeam != null && awayTeam != null && homeTeam.getFouls() != null && awayTeam.getFouls() != null) {
            Float foulsHome = Float.valueOf(homeTeam.getFouls());
            Float foulsAway = Float.valueOf(awayTeam.getFouls());
            Float foulsTotal = foulsHome + foulsAway;
            // A 0 and 0 foul count gives shares of 0 rather than NaN.
            if (foulsTotal == 0f) foulsTotal = 1f;

            foulsView.set(foulsHome/foulsTotal, homeTeam.getFouls(), foulsAway/foulsTotal, awayTeam.getFouls(), TTColor.by(homeTeam), TTColor.by(awayTeam));
        } else {
            foulsView.set(0f, "-", 0f, "-", TTColor.by(homeTeam), TTColor.by(awayTeam));
        }

    }

    /**
     * Read by the base constructor to choose which layout to inflate and bind.
     */
    @Override
    protected int getLayout() {
        return R.layout.match_statistics_view_corbat;
    }
}
