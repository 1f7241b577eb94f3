/*
 * Shows a match's information screen by requesting it from TTSMatchController.infoFormation with
 * the match ID taken from the "match" argument. onLoadView wires pull-to-refresh to call() and
 * colours the loader, and visible() also runs call(), so showing the screen and swiping both
 * trigger the same request. The shared firstLoad flag makes the full-screen loader appear only for
 * the first request, while later ones rely on the swipe spinner. The listener's success and error
 * branches both end the spinner and hide the loader, and success additionally reveals the content
 * and passes the result to setup.
 */
package com.obrinex.ttsprts.app.view.fragment.match.information;

import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.match.TTSMatchController;
import com.obrinex.ttsprts.app.model.TTSMatchDTO;
import com.obrinex.ttsprts.app.model.TTSMatchStatDTO;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class MatchInformationFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.containerView)
    protected NestedScrollView containerView;
    @BindView(R.id.loaderContainer)
    protected View loaderContainer;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.swipeContainer)
    protected SwipeRefreshLayout swipeContainer;

    /**
     * Re-read from the arguments in onLoadView and again in every call(); its match ID keys each
     * request.
     */
    protected TTSMatchStatDTO matchStat;
    /**
     * Starts true and is cleared by the first call(), so loaderContainer is shown for that one
     * request only; subclasses read and clear it the same way.
     */
    protected Boolean firstLoad = true;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_match_information;
    }


    @Override
    public String getTitle() {
        return TTDictionary.get("INFORMACIÓN");
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        if (getArguments() != null) {
            matchStat = (TTSMatchStatDTO) getArguments().get("match");
        }

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                call();
            }
        });

        loaderContainer.setBackgroundColor(TTColor.textLight());
    }

    @Override
    public void visible() {
        super.visible();
        call();
    }

    protected void call() {
        if (firstLoad) {
            loaderContainer.setVisibility(View.VISIBLE);
        }

        firstLoad = false;

        // Reading the argument here means call() needs a "match" argument; without one, and with
        // matchStat never set, getMatchID fails on null.
        if (getArguments() != null) {
            matchStat = (TTSMatchStatDTO) getArguments().get("match");
        }

        new TTSMatchController(getContext()).infoFormation(matchStat.getMatchID(), new TTResultListener<TTSMatchDTO>() {
            @Override
            public void success(TTSMatchDTO object) {
                // The order ends the spinner and swaps the loader for the content before setup
                // fills it, so the screen is never left showing both.
                swipeContainer.setRefreshing(false);
                containerView.setVisibility(View.VISIBLE);
                loaderContainer.setVisibility(View.GONE);

                setup(object);
            }

            @Override
            public void error(TTError error) {
                // containerView is left untouched, so content from an earlier successful load
                // stays visible after a failed refresh.
                swipeContainer.setRefreshing(false);
                loaderContainer.setVisibility(View.GONE);
            }
        });
    }

    private void setup(TTSMatchDTO matchDTO) {
    }
}
