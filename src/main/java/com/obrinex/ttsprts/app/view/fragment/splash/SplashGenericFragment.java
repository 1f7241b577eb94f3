/*
 * Runs a timed splash sequence over four container frames. A subclass hook fills the background,
 * then a shield and a sponsor animation play after fixed delays. An optional logo animation plays
 * last when the showLogo credential is "true". Whichever animation ends last calls next(), which
 * resolves the team, checks the network and passes to showAd(); showAd() shows a preloaded
 * interstitial or calls goToNextScreen() to move the app flow. The interstitial is created and
 * starts preloading at the start of onLoadView so it can be ready when the animations finish.
 * isLogged() gates both the ad and the final navigation, and may start an automatic guest login.
 */
package com.obrinex.ttsprts.app.view.fragment.splash;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.adserver.view.ad.TTAdView;
import com.obrinex.adserver.view.ad.splash.TTAdInterstitialManager;
import com.obrinex.creator_integrations_login.TTCLoginProvider;
import com.obrinex.creator_integrations_login.TTLoginError;
import com.obrinex.creator_integrations_login.TTLoginResultListener;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.TTApplication;
import com.obrinex.ttsprts.app.controller.team.TTSTeamController;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.component.splash.ShieldAnimationView;
import com.obrinex.ttsprts.app.view.component.splash.ShieldView;
import com.obrinex.ttsprts.app.view.component.splash.SponsorAnimationView;
import com.obrinex.ttsprts.app.view.component.splash.SponsorView;
import com.obrinex.ttsprts.app.view.component.splash.TTSprtsLogoView;
import com.obrinex.ttsprts.core.controller.TTGenericController;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTAnimationListener;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTSectionFragment;

import java.util.List;

public class SplashGenericFragment extends TTSectionFragment {

    @BindView(R.id.shieldContainerView)
    protected FrameLayout shieldContainerView;

    @BindView(R.id.sponsorContainerView)
    protected FrameLayout sponsorContainerView;

    @BindView(R.id.ttsprtsLogoContainerView)
    protected FrameLayout ttsprtsLogoContainerView;

    /**
     * Filled by subclasses in setupBackgroundView(); this class adds nothing to it.
     */
    @BindView(R.id.backgroundContainerView)
    protected FrameLayout backgroundContainerView;

    private TTCLoginProvider loginProvider;

    private ShieldView shieldView;
    private SponsorView sponsorView;
    private TTSprtsLogoView logoView;
    /**
     * Created in onLoadView before preloadSplashAd(). showAd() and goToNextScreen() use it without
     * a null check, so they rely on onLoadView having run first.
     */
    private TTAdInterstitialManager interstitialManager;

    private TTCLoginProvider getProvider() {
        return TTCreatorManager.getInstance().getLoginProvider();
    }

    @Override
    protected int getMainLayout() { return R.layout.fragment_ttsplash_classic; }

    @Override
    protected void onLoadView() {

        // Subclass hook, run before the rest of the setup. The base version adds nothing.
        setupBackgroundView();

        String logoCredential = TTCreatorManager.getInstance().getCredential("showLogo");
        // Only the exact string "true" enables the logo. A missing credential or any other value,
        // such as "TRUE", leaves it off.
        final boolean showLogo = (logoCredential!=null && logoCredential.equals("true"));

        // Must come before preloadSplashAd(), which uses this field directly.
        interstitialManager = new TTAdInterstitialManager("44", getContext());
        preloadSplashAd();

        shieldView = createShieldView();
        shieldView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        shieldContainerView.addView(shieldView);

        sponsorView = createSponsorView();
        sponsorView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        sponsorContainerView.addView(sponsorView);



        // Delays are measured from this point: shield at 300 ms, sponsor at 800 ms and logo at
        // 1100 ms, so the three start in that order. Each runs on the looper of the thread that
        // created its Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shieldView.play();
            }
        }, 300);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sponsorView.play(new TTAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // With the logo shown, the sponsor's end is ignored and the logo's end
                        // calls next() instead, so next() is triggered from one animation only.
                        if (!showLogo) next();
                    }
                });
            }
        }, 800);

        if (showLogo) {

            logoView = new TTSprtsLogoView(getContext());
            logoView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
            ttsprtsLogoContainerView.addView(logoView);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    logoView.play(new TTAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                                next();
                        }
                });
                }
            }, 1100);

        }
    }

    /**
     * Hook for subclasses to add views to backgroundContainerView; it does nothing by default.
     */
    protected void setupBackgroundView() { }

    private SponsorView createSponsorView() {
        return new SponsorAnimationView(getContext());
    }

    private ShieldView createShieldView() {
        return new ShieldAnimationView(getContext());
    }

    /**
     * Follows the same steps as in SplashCommonFragment. It can re-enter after a team is
     * auto-selected or when Retry is pressed, and each pass reads the session again.
     */
    private void next() {

        if (TTCreatorManager.getInstance().getApplication() != null &&
                TTCreatorManager.getInstance().getApplication().getApplicationType()!=null &&
                TTCreatorManager.getInstance().getApplication().getApplicationType().equals("TEAM") &&
                TeamSession.getInstance().getTeam(getContext())==null) {


            TTSTeamController controller = new TTSTeamController(getContext());
            controller.allSelecteableInvolved(new TTResultListener<List<TTSTeamDTO>>() {
                @Override
                public void success(List<TTSTeamDTO> result) {
                    // With a null or empty result, nothing is stored and next() is not called
                    // again.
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

            // While offline, the dialog's Retry button re-runs next(). Returning here keeps the
            // flow from advancing.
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


            TTSTeamDTO team = TeamSession.getInstance().getTeam(getContext());
            // Refreshes the stored team from the server before the ad. An error is shown and ends
            // this pass.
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

    private void showAd() {

        // As with showLogo, only the exact value "true" limits the splash ad to logged-in users.
        // Example: with the credential "true" and the user not logged in, the ad is skipped and
        // navigation happens at once. With the credential absent, the ad is shown either way.
        String onlyLoggedCredential = TTCreatorManager.getInstance().getCredential("adsplash-only-logged");
        boolean showOnlyLogged = (onlyLoggedCredential!=null && onlyLoggedCredential.equals("true"));


        // isLogged() is always evaluated, it may start a guest login
        if (isLogged() || !showOnlyLogged) {

            try {

                // A false result means no ad is shown, so navigation happens now; a true result
                // leaves navigation to adCompletedDisplay. An exception also navigates, so a
                // failing ad does not block the flow.
                if (!interstitialManager.showPreloadedAd()) {
                    goToNextScreen();
                }


            } catch (Exception ex) {
                ex.printStackTrace();
                goToNextScreen();
            }

        } else {
            goToNextScreen();
        }

    }

    private void goToNextScreen() {

        // A stored team plus a logged-in state moves the flow with last(). Otherwise next() is
        // called, and the ad is hidden only when it returns true. This call to isLogged() can also
        // start a guest login.
        if (TeamSession.getInstance().getTeam(getContext())!=null && isLogged()) {
            TTCreatorManager.getInstance().getFlow().last();
        } else if (TTCreatorManager.getInstance().getFlow().next()) {

            interstitialManager.hideAd();

        }
    }

    private boolean isLogged() {
        TTCSection loginSection = TTCreatorManager.getInstance().getSection("Login");
        TTCSection loginEsportsSection = TTCreatorManager.getInstance().getSection("EsportsOnBoarding");
        TTCSection loginESFormSection = TTCreatorManager.getInstance().getSection("OnBoarding");

        // If none of the Login, EsportsOnBoarding or OnBoarding sections exist, the app needs no
        // login and the user counts as logged in.
        if (loginSection == null && loginEsportsSection ==null && loginESFormSection==null) return true;


        boolean isLogged = getProvider().isGuest() || getProvider().isLogged();

        if (isLogged) return true;

        String autoLoginCredential = TTCreatorManager.getInstance().getCredential("autologin");
        boolean autologin = (autoLoginCredential!=null && autoLoginCredential.equals("true"));

        // When autologin is "true", a guest login is started and true is returned at once without
        // waiting. The result callbacks do nothing, so the caller proceeds before the login
        // completes.
        if (getProvider()!=null && autologin) {
            getProvider().guestLogin(getActivity(), new TTLoginResultListener() {
                @Override
                public void success() {

                }

                @Override
                public void error(TTLoginError error) {

                }
            }, null);
            return true;
        }

        // Reached only when the user is not logged in and autologin is off, so the value here is
        // always false.
        return isLogged;


    }

    private void preloadSplashAd() {

        // The display-complete callback navigates once the ad has completed its display. Preload
        // completion is ignored, so whether a ready ad appears is decided later in showAd().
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

    @Override
    public void onResume() {
        super.onResume();
    }
}
