/*
 * Base for login screens that run the login provider obtained from the creator manager and then
 * route the user onward. Each social or email action first goes through showTermsAlert, and the
 * provider call runs only when the listener given to it is clicked; login success calls didLogin
 * and guest success calls didGuest. Both check presented, set in onLoadView from the provider's
 * guest state, to choose between leaving the screen by back press and advancing the app flow
 * through next. Activity results are passed on to the provider, and going back is refused when the
 * "enable-guest" credential is "false".
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrinex.creator_integrations_login.TTCLoginProvider;
import com.obrinex.creator_integrations_login.TTLoginError;
import com.obrinex.creator_integrations_login.TTLoginResultListener;
import com.obrinex.ttsprts.app.TTApplication;
import com.obrinex.ttsprts.app.controller.team.TTSTeamController;
import com.obrinex.ttsprts.app.login.LoginObservable;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.HashMap;
import java.util.List;

public abstract class LoginGenericFragment extends TTButterKnifeGenericFragment {

    /**
     * True when the provider reported a guest session at view load; login or guest success then
     * backs out of this screen instead of advancing the flow.
     */
    private boolean presented = false;
    /**
     * Guest-login switch, true unless ENABLE_GUEST in the activity extras or fragment arguments
     * says otherwise; protected so subclasses can read it.
     */
    protected boolean enableGuest = true;
    private TTCLoginProvider provider;
    private ProgressDialog dialog;

    public LoginGenericFragment() {
        // Fetched once at construction, so every login call on this fragment goes through the same
        // provider instance.
        provider = TTCreatorManager.getInstance().getLoginProvider();
    }

    public TTCLoginProvider getProvider() {
        return provider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts Facebook login only after showTermsAlert fires its listener; success continues
     * through didLogin, and the extras map passed to the provider is empty.
     */
    protected void goToFacebook() {
        this.showTermsAlert(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProvider().facebookLogin(getActivity(), new TTLoginResultListener() {
                    @Override
                    public void success() {
                        didLogin();
                    }

                    @Override
                    public void error(TTLoginError error) {

                    }
                }, new HashMap<>());
            }
        });
    }

    /**
     * Same flow as goToFacebook, through the provider's Google login.
     */
    protected void goToGoogle() {
        this.showTermsAlert(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProvider().googleLogin(getActivity(), new TTLoginResultListener() {
                    @Override
                    public void success() {
                        didLogin();
                    }

                    @Override
                    public void error(TTLoginError error) {

                    }
                }, new HashMap<>());
            }
        });
    }

    /**
     * Same flow as goToFacebook, through the provider's Twitter login.
     */
    protected void goToTwitter() {
        this.showTermsAlert(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProvider().twitterLogin(getActivity(), new TTLoginResultListener() {
                    @Override
                    public void success() {
                        didLogin();
                    }

                    @Override
                    public void error(TTLoginError error) {

                    }
                }, new HashMap<>());
            }
        });
    }

    /**
     * Same flow as goToFacebook, through the provider's email login.
     */
    protected void goToMail() {
        this.showTermsAlert(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getProvider().emailLogin(getActivity(), new TTLoginResultListener() {
                    @Override
                    public void success() {
                        didLogin();
                    }

                    @Override
                    public void error(TTLoginError error) {

                    }
                }, new HashMap<>());
            }
        });
    }


    /**
     * Empty by default, so the goTo methods never reach the provider unless a subclass override
     * calls listener.onClick.
     */
    protected void showTermsAlert(View.OnClickListener listener) {}

    /**
     * Hook with no default behavior, for subclasses that show the terms text.
     */
    protected void showTerms() {}

    @Override
    protected void onLoadView() {
        super.onLoadView();
        // Read once at load; later changes to the provider's guest flag do not update it.
        presented = getProvider().isGuest();
        // Activity extras are read first and fragment arguments second, so when both carry
        // ENABLE_GUEST the argument wins; a missing key yields true.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            enableGuest = getActivity().getIntent().getExtras().getBoolean("ENABLE_GUEST", true);
        }
        if (getArguments() != null) {
            enableGuest = getArguments().getBoolean("ENABLE_GUEST", true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the provider can finish sign-in flows that come back through an activity
        // result.
        getProvider().onActivityResult(requestCode, resultCode,data);
    }

    protected void guest() {
        // Uses the field directly rather than getProvider; both refer to the same instance.
        provider.guestLogin(getActivity(), new TTLoginResultListener() {
            @Override
            public void success() {
                didGuest();
            }

            @Override
            public void error(TTLoginError error) {

            }
        }, new HashMap<>());
    }

    /**
     * Guest success on a presented screen pops it with a back press; otherwise the flow advances
     * through next.
     */
    protected void didGuest() {
        if (presented) {
            getActivity().onBackPressed();
        } else {
            next();
        }
    }

    /**
     * Same choice as didGuest, but the presented case goes through goOutFromPresented so
     * subclasses can change how the screen is left.
     */
    protected void didLogin() {
        if (presented) {
            goOutFromPresented();
        } else {
            next();
        }
    }

    protected void goOutFromPresented() {
        this.getActivity().onBackPressed();
    }

    @Override
    public void onBack() {
        // Observers are told of the dismissal before the superclass handles back navigation.
        LoginObservable.getInstance().onDismiss();
        super.onBack();
    }

    @Override
    public boolean canGoBack() {
        return !isGuestDisable();
    }

    /**
     * Only the exact string "false" counts as disabled: null gives false, and "FALSE" or "0" also
     * give false because equals is case sensitive.
     */
    private boolean isGuestDisable() {
        String enableGuestCredential = TTCreatorManager.getInstance().getCredential("enable-guest");

        if (enableGuestCredential == null) {
            return false;
        } else if (enableGuestCredential.equals("false")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Applications of type "TEAM" jump to the last step of the flow, others move to the next one.
     * If no team is in session, the first selectable team is stored and last() is called
     * when that request ends.
     */
    private void next() {
        if (TTCreatorManager.getInstance().getApplication() != null) {
            if (TTCreatorManager.getInstance().getApplication().getApplicationType() != null) {
                if (TTCreatorManager.getInstance().getApplication().getApplicationType().equals("TEAM")) {
                    // With a team already in session no request is made and the flow goes straight
                    // to its last step.
                    if (TeamSession.getInstance().getTeam(this.getContext()) == null) {

                        TTSTeamController sTeamController = new TTSTeamController(this.getContext());
                        sTeamController.allSelecteableInvolved(new TTResultListener<List<TTSTeamDTO>>() {
                            @Override
                            public void success(List<TTSTeamDTO> item) {
                                if (item != null && !item.isEmpty()) {
                                    // The first team in the list is stored; a null or empty list
                                    // stores nothing but still reaches last().
                                    TeamSession.getInstance().setTeam(item.get(0), TTApplication.getContext());
                                }
                                TTCreatorManager.getInstance().getFlow().last();
                            }

                            @Override
                            public void error(TTError error) {
                                // A failed request still moves the flow to its last step, so the
                                // error does not stall the flow.
                                TTCreatorManager.getInstance().getFlow().last();
                            }
                        });

                    } else {
                        TTCreatorManager.getInstance().getFlow().last();
                    }
                    // Returning here keeps the TEAM path from also calling next() below.
                    return;

                }
            }

        }

        // Reached when the application or its type is null, or the type is not "TEAM".
        TTCreatorManager.getInstance().getFlow().next();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the progress dialog when the fragment returns to the foreground, for example after
        // an external sign-in screen.
        if (dialog != null)
            dialog.hide();
    }

    /**
     * Marks the provider as logged in and not a guest, hides the dialog, then routes like any
     * other successful login.
     */
    private void startAuthenticated() {

        getProvider().setLogged(true);
        getProvider().setGuest(false);
        if (dialog != null)
            dialog.hide();

        didLogin();
    }
}
