/*
 * Loads and shows a match's statistics on top of MatchInformationFragment's loader, swipe
 * container and containerView. call shows the full loader on the first load only, reads the match
 * from the arguments and requests its statistics through TTSMatchController. On success it hands
 * the result to setup, and on error it only stops the spinner and hides the loader, so the view
 * keeps what it last showed. setup creates the subclass's view once, moves it into the current
 * container when needed, then fills it.
 */
package com.obrinex.ttsprts.app.view.fragment.match.statistics;

import android.view.View;
import android.view.ViewGroup;

import com.obrinex.ttsprts.app.controller.match.TTSMatchController;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.app.view.component.match.statistics.view.MatchStatisticsView;
import com.obrinex.ttsprts.app.view.fragment.match.information.MatchInformationFragment;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

/**
 * Match statistics tab: loads match/statistics for the "match" argument and renders it into the
 * statistics view the subclass supplies.
 */
public abstract class MatchStatisticsFragment extends MatchInformationFragment {
    /**
     * Created lazily by setup and kept across loads and view recreations.
     */
    private MatchStatisticsView matchStatisticsView;

    @Override
    public String getTitle() {
        return TTDictionary.get("ESTADÍSTICAS");
    }

    @Override
    protected void call() {
        // firstLoad is cleared right after, so later reloads such as pull-to-refresh show only the
        // swipe spinner.
        if (firstLoad && loaderContainer != null) {
            loaderContainer.setVisibility(View.VISIBLE);
        }

        firstLoad = false;

        if (getArguments() != null) {
            // Without arguments, matchStat keeps any earlier value, and it must be set by the time
            // getMatchID is called.
            matchStat = (TTSMatchStatDTO) getArguments().get("match");
        }

        new TTSMatchController(getContext()).statistics(matchStat.getMatchID(), new TTResultListener<TTSMatchInformationDTO>() {
            @Override
            public void success(TTSMatchInformationDTO object) {
                // The null checks let the callback finish even when these views are absent.
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }

                if (loaderContainer != null) {
                    loaderContainer.setVisibility(View.GONE);
                }

                setup(object);
            }

            @Override
            public void error(TTError error) {
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }

                if (loaderContainer != null) {
                    loaderContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    protected void setup(TTSMatchInformationDTO matchInformationDTO) {
        if (matchStatisticsView == null) {
            matchStatisticsView = getMatchStatisticsView();
        }

        // A recreated view gets the cached statistics view moved into its new container.
        if (matchStatisticsView.getParent() != containerView) {
            // A view can have only one parent, and addView throws IllegalStateException if the
            // view is still attached to its old container.
            if (matchStatisticsView.getParent() instanceof ViewGroup) {
                ((ViewGroup) matchStatisticsView.getParent()).removeView(matchStatisticsView);
            }
            containerView.addView(matchStatisticsView);
        }

        matchStatisticsView.setup(matchInformationDTO);
    }

    /**
     * Called at most once per fragment instance, and it must return a new view for setup to place.
     */
    protected abstract MatchStatisticsView getMatchStatisticsView();
}
