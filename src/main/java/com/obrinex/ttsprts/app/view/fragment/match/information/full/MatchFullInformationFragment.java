/*
 * Turns the information screen into a full view by overriding call() to request
 * TTSMatchController.information and render the result in one MatchFullInformationView. The flow
 * matches the parent's: the first request shows the loader, both results stop the spinner and hide
 * the loader, and success passes the data to setup. Unlike the parent, each view field is
 * null-checked, because unbinding clears them. Also, success does not change containerView's
 * visibility. Subclasses change how the data looks by overriding getMatchFullInformationView, and
 * they can extend setup after calling super.
 */
package com.obrinex.ttsprts.app.view.fragment.match.information.full;

import android.view.View;
import android.view.ViewGroup;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.match.TTSMatchController;
import com.obrinex.ttsprts.app.model.TTSMatchInformationDTO;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.app.view.component.match.MatchFullInformationView;
import com.obrinex.ttsprts.app.view.fragment.match.information.MatchInformationFragment;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;

public class MatchFullInformationFragment extends MatchInformationFragment {
    /**
     * Built lazily on the first setup and reused for every later result, so subclass factories run
     * at most once per fragment instance.
     */
    private MatchFullInformationView matchFullInformationView;

    @Override
    protected void call() {
        // The null checks let this run against an unbound fragment, where the binding has set
        // these fields to null.
        if (firstLoad && loaderContainer != null) {
            loaderContainer.setVisibility(View.VISIBLE);
        }

        firstLoad = false;

        if (getArguments() != null) {
            matchStat = (TTSMatchStatDTO) getArguments().get("match");
        }

        new TTSMatchController(getContext()).information(matchStat.getMatchID(), new TTResultListener<TTSMatchInformationDTO>() {
            @Override
            public void success(TTSMatchInformationDTO object) {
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

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_match_full_information;
    }

    protected void setup(TTSMatchInformationDTO matchInformationDTO) {
        try {

            // The view is created only once and attached to the current container; later refreshes
            // pass new data to the same instance.
            if (matchFullInformationView == null) {
                matchFullInformationView = getMatchFullInformationView();
            }

            // If a recreated layout gives a new containerView, the cached view is detached from
            // its old parent first, because Android refuses to add a child that already has a
            // parent.
            if (matchFullInformationView.getParent() != containerView) {
                if (matchFullInformationView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) matchFullInformationView.getParent()).removeView(matchFullInformationView);
                }
                containerView.addView(matchFullInformationView);
            }

            matchFullInformationView.setup(matchInformationDTO, matchStat);


        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Factory hook called only from setup and only while no view is cached; overrides return a
     * styled subclass built on the activity.
     */
    protected MatchFullInformationView getMatchFullInformationView() {
        return new MatchFullInformationView(getActivity());
    }
}
