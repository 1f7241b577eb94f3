/*
 * Holds the shared exit logic a splash screen calls when its intro finishes. next() makes sure a
 * team is chosen and refreshed and checks the network, then calls showAd(). showAd() either shows
 * a preloaded interstitial or falls through to goToNextScreen(), which moves the app flow on. The
 * interstitial manager exists only once a subclass calls preloadSplashAd(); until then showAd()
 * skips straight to the next screen. When a shown ad completes, the preload listener calls
 * goToNextScreen(), so navigation happens either there or directly.
 */
package com.obrinex.ttsprts.app.view.fragment.splash;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.adserver.view.ad.TTAdView;
import com.obrinex.adserver.view.ad.splash.TTAdInterstitialManager;
import com.obrinex.creator_integrations_login.TTCLoginProvider;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.TTApplication;
import com.obrinex.ttsprts.app.controller.team.TTSTeamController;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.controller.TTGenericController;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTSectionFragment;

import java.util.List;

public abstract class SplashCommonFragment extends TTSectionFragment {


    private TTCLoginProvider loginProvider;

    private TTAdInterstitialManager interstitialManager;

    private TTCLoginProvider getProvider() {
        return TTCreatorManager.getInstance().getLoginProvider();
    }

    /**
     * May run several times, because it calls itself after auto-selecting a team and again from
     * the Retry button. Each pass re-reads the session state from scratch.
     */
    protected void next() {

        // Only TEAM-type applications with no stored team take this branch. The first selectable
        // team is stored and next() re-enters, this time reaching the else branch.
        if (TTCreatorManager.getInstance().getApplication() != null &&
                TTCreatorManager.getInstance().getApplication().getApplicationType()!=null &&
                TTCreatorManager.getInstance().getApplication().getApplicationType().equals("TEAM") &&
                TeamSession.getInstance().getTeam(getContext())==null) {


            TTSTeamController controller = new TTSTeamController(getContext());
            controller.allSelecteableInvolved(new TTResultListener<List<TTSTeamDTO>>() {
                @Override
                public void success(List<TTSTeamDTO> result) {
                    // A null or empty result stores nothing and does not call next() again, so
                    // nothing further follows from this branch.
                    if (result!=null && !result.isEmpty()) {
                        TeamSession.getInstance().setTeam(result.get(0), TTApplication.getContext());
                        next();
                    }
                }

                @Override
                public void error(TTError error) {
                    showError(error);
                }
            });


        } else {


            // When offline, the dialog's only button is Retry, which calls next() again. The
            // return keeps the flow from moving on while there is no network.
            if (!new TTGenericController(getContext()).isNetworkingOnline(getContext())) {
                new AlertDialog.Builder(getContext())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(getContext().getResources().getString(R.string.app_name))
                        .setMessage("Necesitas internet para continuar")
                        .setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                next();
                            }
                        })
                        .show();
                return;
            }


            // A stored team that has an ID is refreshed from the server before the ad, and the
            // fresh DTO replaces the stored one. An error is shown and ends this pass.
            TTSTeamDTO team = TeamSession.getInstance().getTeam(getContext());
            if (team!=null && team.getTeamID()!=null) {
                new TTSTeamController(getContext()).teamInformation(team.getTeamID(), new TTResultListener<TTSTeamDTO>() {
                    @Override
                    public void success(TTSTeamDTO team) {
                        TeamSession.getInstance().setTeam(team, TTApplication.getContext());
                        showAd();
                    }

                    @Override
                    public void error(TTError error) {
                        showError(error);
                    }
                });
            } else {
                showAd();
            }

        }
    }

    protected void showAd() {



            try {

                // A true result means the ad is on screen and navigation waits for
                // adCompletedDisplay. A false result, a null manager or an exception all fall
                // through to goToNextScreen().
                if (interstitialManager != null && interstitialManager.showPreloadedAd()) {
                    return;
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }

            goToNextScreen();

    }

    protected void goToNextScreen() {

        // A stored team plus a logged-in state moves the flow with last(). Otherwise next() is
        // called, and the interstitial is hidden only when next() returns true.
        if (TeamSession.getInstance().getTeam(getContext())!=null && isLogged()) {
            TTCreatorManager.getInstance().getFlow().last();
        } else if (TTCreatorManager.getInstance().getFlow().next()) {

            if (interstitialManager!=null) interstitialManager.hideAd();

        }
    }

    protected boolean isLogged() {
        TTCSection loginSection = TTCreatorManager.getInstance().getSection("Login");

        // Counts as logged in when the app has no Login section, or when the provider reports a
        // guest or logged-in user. Only the Login section is checked here.
        return (loginSection==null || getProvider().isGuest() || getProvider().isLogged());
    }

    protected void preloadSplashAd() {

        // Replaces any earlier manager. The adCompletedPreloading callback does nothing, so
        // preloading alone never triggers navigation.
        interstitialManager = new TTAdInterstitialManager("44", getContext());
        interstitialManager.preloadAd(new TTAdServerManager.TTAdSplashListener() {
            @Override
            public void adCompletedDisplay(TTAdView ad) {
                goToNextScreen();
            }

            @Override
            public void adCompletedPreloading(TTAdView ad) {

            }
        });
    }
}
