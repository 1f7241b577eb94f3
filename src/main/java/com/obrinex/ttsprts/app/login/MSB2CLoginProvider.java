/*
 * Runs OAuth2 authorization-code sign-in through the AppAuth library, using one policy string for
 * each sign-in method: email, Google, Facebook, Twitter and password reset. login saves the result
 * listener and starts the authorization intent with RC_AUTH. onActivityResult then exchanges the
 * code for tokens, stores them in a TTCLoginSession, marks the user as logged in and not a guest,
 * and reports to the saved listener. The logged and guest flags are kept in the provider's
 * preferences. The provider observes LoginObservable, and on a dismiss while logged in it runs me
 * again with the activity and listener saved from the last me call.
 */
package com.obrinex.ttsprts.app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.obrinex.creator_integrations_login.TTCLoginSession;
import com.obrinex.creator_integrations_login.TTCOAuth2LoginProvider;
import com.obrinex.creator_integrations_login.TTLoginError;
import com.obrinex.creator_integrations_login.TTLoginResultListener;
import com.obrinex.creator_integrations_login.TTResultMapListener;
import com.obrinex.ttsprts.app.controller.user.UserController;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.fragment.login.LoginGenericFragment;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.idp.User;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.browser.BrowserWhitelist;
import net.openid.appauth.browser.VersionedBrowserMatcher;

public class MSB2CLoginProvider extends TTCOAuth2LoginProvider implements Observer {

    private static final String TAG = LoginGenericFragment.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult. onActivityResult ignores results with any
     * other code.
     */
    private static final int RC_AUTH = 99;

    /**
     * activity, listener and enableGuest are saved by me so update can repeat the same call.
     * loginListener is set by login and used when the authorization result arrives.
     */
    private Activity activity;
    private TTResultMapListener listener;
    private boolean enableGuest;
    private TTLoginResultListener loginListener;
    private String[] scopes;

    private Context context;

    /**
     * Registers with the LoginObservable singleton, which keeps a reference to this provider from
     * then on.
     */
    public MSB2CLoginProvider(Context context) {
        super(context);
        this.context = context;
        LoginObservable.getInstance().addObserver(this);
    }

    /**
     * Makes no network call. It only sets the guest flag and reports success at once.
     */
    @Override
    public void guestLogin(Activity activity, TTLoginResultListener listener, Map<String, String> params) {
        setGuest(true);
        listener.success();
    }

    /**
     * The email, Google, Facebook and Twitter logins differ only in the policy read from the login
     * configuration.
     */
    @Override
    public void emailLogin(Activity activity, TTLoginResultListener listener, Map<String, String> params) {
        login(TTCreatorManager.getInstance().getLoginConfiguration().getPolicy(), activity, listener);
    }

    @Override
    public void googleLogin(Activity activity, TTLoginResultListener listener, Map<String, String> params) {
        login(TTCreatorManager.getInstance().getLoginConfiguration().getGooglePolicy(), activity, listener);
    }

    @Override
    public void facebookLogin(Activity activity, TTLoginResultListener listener, Map<String, String> params) {
        login(TTCreatorManager.getInstance().getLoginConfiguration().getFbPolicy(), activity, listener);
    }

    @Override
    public void twitterLogin(Activity activity, TTLoginResultListener listener, Map<String, String> params) {
        login(TTCreatorManager.getInstance().getLoginConfiguration().getTwitterPolicy(), activity, listener);
    }

    @Override
    public void signup(Activity activity, TTLoginResultListener listener, Map<String, String> params) {

    }

    @Override
    public void forgotPassword(Activity activity, TTLoginResultListener listener, Map<String, String> params) {

    }

    /**
     * Clears the logged flag. If guests are allowed, it signs in as a guest before reporting
     * success; otherwise it reports success directly.
     */
    @Override
    public void logout(Activity activity, final TTLoginResultListener listener, Map<String, String> params) {
        setLogged(false);
        if (!isGuestDisable()) {
            guestLogin(activity, new TTLoginResultListener() {
                @Override
                public void success() {
                    listener.success();
                }

                @Override
                public void error(TTLoginError loginError) {

                }
            }, params);
        } else {
            listener.success();
        }
    }

    /**
     * Only the exact string "false" disables guests. A missing credential or any other value, such
     * as "FALSE", leaves guest login enabled.
     */
    private boolean isGuestDisable() {
        String enable = TTCreatorManager.getInstance().getCredential("enable-guest");
        if (enable != null && enable.equals("false")) {
            return true;
        }
        return false;
    }

    @Override
    public void refresh(Activity activity, TTLoginResultListener listener, Map<String, String> params) {

    }

    /**
     * Returns false, so when this is the active provider, UserDAO.refreshFlow never takes its
     * valid-session shortcut and goes to the refresh-token exchange.
     */
    @Override
    public boolean isValid() {
        return false;
    }

    /**
     * Saves its arguments for update. When the user is not logged in, it opens the "Login" section
     * with an ENABLE_GUEST extra, and does nothing if that section does not exist. When logged in,
     * it fetches the user and returns a map holding "email" only when the user has one. An error
     * is passed on only when it has a message.
     */
    @Override
    public void me(final Activity activity, final TTResultMapListener listener, boolean enableGuest) {
        this.activity = activity;
        this.listener = listener;
        this.enableGuest = enableGuest;
        if (!isLogged()) {
            TTCSection loginSection = TTCreatorManager.getInstance().getSection("Login");
            if (loginSection != null) {
                Intent intent = TTCFragmentFactory.getInstance().createIntent(loginSection, activity);
                intent.putExtra("ENABLE_GUEST", enableGuest);
                activity.startActivity(intent);
            }
        } else {

            new UserController(activity).me(new TTResultListener<User>() {
                @Override
                public void success(User user) {
                    Map<String, Object> data = new HashMap<>();
                    if (user.getEmail() != null) {
                        data.put("email", user.getEmail());
                    }
                    listener.success(data);
                }

                @Override
                public void error(TTError error) {
                    if (error.getMessage() != null) {
                        listener.error(TTLoginError.errorFromMessage(error.getMessage()));
                    }
                }
            });
        }
    }

    protected void setup(String policy, Activity activity) {
        this.activity = activity;
        // The configured scope plus offline_access, which asks for a refresh token, and openid.
        this.scopes = new String[] {TTCreatorManager.getInstance().getLoginConfiguration().getScope(), "offline_access", "openid"};
    }

    /**
     * A password-reset error from the server starts a new login with the forgot-password policy
     * and the same loginListener. A non-null response goes on to the code-for-token exchange. A
     * null response reports a generic error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        if (requestCode == RC_AUTH) {
            AuthorizationResponse resp = AuthorizationResponse.fromIntent(intent);
            AuthorizationException ex = AuthorizationException.fromIntent(intent);
            // AADB2C90118: the user asked to reset the password
            if (ex != null && ex.getLocalizedMessage() != null && ex.getLocalizedMessage().contains("AADB2C90118")) {
                login(TTCreatorManager.getInstance().getLoginConfiguration().getForgotPasswordPolicy(), activity, loginListener);
                return;
            }
            if (resp != null) {
                // The browser matcher limits the authorization flow to the two custom-tab browsers
                // listed.
                AppAuthConfiguration appAuthConfiguration = new AppAuthConfiguration.Builder().setBrowserMatcher(new BrowserWhitelist(
                        VersionedBrowserMatcher.CHROME_CUSTOM_TAB,
                        VersionedBrowserMatcher.SAMSUNG_CUSTOM_TAB)).build();
                AuthorizationService authService = new AuthorizationService(context, appAuthConfiguration);
                authService.performTokenRequest(
                        resp.createTokenExchangeRequest(),
                        new AuthorizationService.TokenResponseCallback() {
                            @Override
                            public void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException exception) {
                                // The service is disposed inside the callback, once the exchange
                                // has finished.
                                authService.dispose();
                                if (exception != null) {
                                    Log.w(TAG, "Token Exchange failed", exception);
                                    loginListener.error(TTLoginError.errorFromMessage(TTDictionary.get("Ha ocurrido un error")));
                                } else {
                                    if (tokenResponse != null) {
                                        AuthState authState = new AuthState(resp, tokenResponse, ex);
                                        TTCLoginSession loginSession = new TTCLoginSession();
                                        loginSession.setAccessToken(authState.getAccessToken());
                                        loginSession.setRefreshToken(authState.getRefreshToken());
                                        // The expiry is AppAuth's absolute expiration time in
                                        // milliseconds, or 0 when the token response gives none.
                                        loginSession.setExpiresIn(authState.getAccessTokenExpirationTime() != null ? authState.getAccessTokenExpirationTime() : 0);
                                        // The token endpoint from the request configuration
                                        // becomes the refresh URL, which UserDAO.token later uses
                                        // as the POST target.
                                        loginSession.setRefreshURL(authState.createTokenRefreshRequest().configuration.tokenEndpoint.toString());
                                        setLoginSession(loginSession);
                                        setLogged(true);
                                        setGuest(false);
                                        // The team and networks are sent after the session and
                                        // flags are stored and before success is reported.
                                        TeamSession.getInstance().sendTeam(context);
                                        TeamSession.getInstance().sendNetworks(context, null);
                                        loginListener.success();
                                    }
                                }
                            }
                        });
            } else {
                loginListener.error(TTLoginError.errorFromMessage(TTDictionary.get("Ha ocurrido un error")));
            }
        }
    }

    /**
     * The listener must be saved before the authorization intent starts, because the result comes
     * back later through onActivityResult.
     */
    public void login(String policy,  Activity activity, TTLoginResultListener listener) {
        this.loginListener = listener;
        onCallApiClicked(policy, activity, listener);
    }

    private void onCallApiClicked(String policy, Activity activity, TTLoginResultListener listener) {

        setup(policy, activity);

        String endpoint = TTCreatorManager.getInstance().getLoginConfiguration().getEndpoint();
        String tenantName = TTCreatorManager.getInstance().getLoginConfiguration().getTenantName();
        String clientID = TTCreatorManager.getInstance().getLoginConfiguration().getClientID();
        String redirectURI = TTCreatorManager.getInstance().getLoginConfiguration().getRedirectURI();
        // The endpoint is a format string with three %s placeholders: tenant, policy and action.
        // For example, the endpoint "a/%s/%s/%s" with tenant "t" and policy "p" gives
        // "a/t/p/authorize" here and "a/t/p/token" on the next line.
        String authorizationUri = String.format(endpoint, tenantName, policy, "authorize");
        String tokenUri = String.format(endpoint, tenantName, policy, "token");

        AuthorizationServiceConfiguration azureConfig = new AuthorizationServiceConfiguration(
                Uri.parse(authorizationUri),
                Uri.parse(tokenUri));

        AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(
                azureConfig,
                clientID,
                "code",
                Uri.parse(redirectURI));
        builder.setScopes(scopes);

        // The "login" prompt asks the user for credentials even when the browser already has a
        // session.
        builder.setPrompt("login");

        AuthorizationRequest request = builder.build();

        Intent authIntent;
        AuthorizationService authService = new AuthorizationService(activity);
        authIntent = authService.getAuthorizationRequestIntent(request);
        activity.startActivityForResult(authIntent, RC_AUTH);
        // This service is only used to build the intent, so it is disposed as soon as the
        // authorization activity has been started.
        authService.dispose();
    }

    /**
     * Ignores the observable and its argument. It acts only when the user is logged in and an
     * earlier me call saved both the activity and the listener.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (isLogged()) {
            if (activity != null && listener != null) {
                me(activity, listener, enableGuest);
            }
        }
    }

    @Override
    public void setLogged(boolean logged) {
        // The flags persist in the provider's preferences under "logged" and "guest". apply writes
        // to disk in the background, and both getters default to false.
        getPreferences().edit().putBoolean("logged", logged).apply();
    }

    @Override
    public void setGuest(boolean guest) {
        getPreferences().edit().putBoolean("guest", guest).apply();
    }

    @Override
    public boolean isLogged() {
        return getPreferences().getBoolean("logged", false);
    }

    @Override
    public boolean isGuest() {
        return getPreferences().getBoolean("guest", false);
    }
}
