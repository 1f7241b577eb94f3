/*
 * Login screen that replaces the inherited Google and email actions with a Google sign-in and an
 * app "SignIn" section, and hides the Facebook and policy controls. onLoadView must run first
 * because it creates the Google client and the UserController that later calls use. Google sign-in
 * returns through onActivityResult to handleSignInResult, which passes the ID token to callLogin.
 * callLogin first runs auth to obtain and save a client-credentials token, and only in that
 * callback sends a password-grant request whose saved response marks the provider logged in and
 * ends in didLogin.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.obrinex.creator_integrations_ticketplus.controller.UserController;
import com.obrinex.creator_integrations_ticketplus.exceptions.AuthenticationException;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestAuth;
import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.util.LibAuthUtil;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;

public class LoginTicketplusFragment extends LoginCorbatFragment {
    private static final String TAG = "LoginTicketplusFragment";
    /**
     * Starts as the last signed-in account and is replaced by each successful sign-in result.
     */
    private GoogleSignInAccount account = null;
    /**
     * Request code matched in onGoogleSignInResult. Results with any other code are ignored.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * This client and the UserController below are created in onLoadView and stay null until then.
     */
    private GoogleSignInClient mGoogleSignInClient;
    private UserController userController;

    @Override
    protected void onLoadView() {
        super.onLoadView();
        userController = new UserController(this.getActivity());
        // The requested ID token is what callLogin later sends as the password.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .requestId()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this.getContext(), gso);
        account = GoogleSignIn.getLastSignedInAccount(this.getContext());
        // Facebook login is removed along with its spacer; the policy controls below use
        // INVISIBLE, which keeps their space in the layout, unlike GONE.
        facebookButton.setVisibility(View.GONE);
        facebookSpace.setVisibility(View.GONE);

        policySwitch.setVisibility(View.INVISIBLE);
        policyTextView.setVisibility(View.INVISIBLE);
        int emailButtonIconIdentifier = getDrawable("icon_loginemail");

        // A positive identifier replaces the mail icon; zero or less keeps the layout's icon.
        if (emailButtonIconIdentifier > 0)
            mailButton.setImageDrawable(getResources().getDrawable(emailButtonIconIdentifier));
    }

    @Override
    protected void goToGoogle() {
        // The result returns through onActivityResult under RC_SIGN_IN.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    @Override
    protected void goToMail() {
        // Opens the configured "SignIn" section rather than the provider's email login; when no
        // such section exists the tap does nothing.
        TTCSection section = TTCreatorManager.getInstance().getSection("SignIn");
        if (section != null) {
            Intent intent = TTCFragmentFactory.getInstance().createIntent(section, getContext());
            startActivity(intent);
        }
    }

    @Override
    protected void showTermsAlert(View.OnClickListener listener) {
        // Skips any prompt: inherited actions such as goToTwitter start immediately, and their
        // listeners receive a null view.
        listener.onClick(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Google handler without calling super, so the base class's
        // forwarding to the login provider does not run here.
        onGoogleSignInResult(requestCode, resultCode, data);
    }

    public void onGoogleSignInResult (int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; that case is
            // only logged and no login request is made.
            account = completedTask.getResult(ApiException.class);
            Log.i(TAG, "handleSignInResult: ");
            callLogin("google", account.getIdToken());

        } catch (ApiException e){
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
        }
    }


    /**
     * Two requests run in order: auth() for the client token, then, only if that token was saved,
     * the password grant built from the given username and password.
     */
    void callLogin(final String email, final String password) {
        auth(new AuthMiddleware() {
            @Override
            public void success() {
                RequestAuth requestAuth = new RequestAuth();

                requestAuth.setClientId(getString(R.string.client_id));
                requestAuth.setClientSecret(getString(R.string.client_secret));
                requestAuth.setGrantType(getString(R.string.grant_type_password));
                requestAuth.setScope(getString(R.string.scope_public));
                requestAuth.setUsername(email);
                requestAuth.setPassword(password);
                userController.auth(requestAuth, new TTResultListener<ResponseAuth>() {
                    @Override
                    public void success(ResponseAuth item) {
                        Log.e(TAG, "success()");

                        try {
                            LibAuthUtil.saveAuth(item, getContext());
                            // Guest and logged flags change only after the token is saved, so a
                            // save failure leaves them as they were and shows the message as a
                            // toast.
                            getProvider().setGuest(false);
                            getProvider().setLogged(true);
                            didLogin();
                        } catch (AuthenticationException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void error(TTError error) {

                        Log.e(TAG, "error() -> " + new Gson().toJson(error));
                        // Server errors are shown to the user; the provider state is not changed.
                        error.showErrors(getContext());
                    }
                });
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Obtains and stores a client-credentials token. response.success runs only after saving
     * succeeds, and response.error on a request error or a save failure.
     */
    void auth(final AuthMiddleware response) {

        RequestAuth requestAuth = new RequestAuth();

        requestAuth.setClientId(getString(R.string.client_id));
        requestAuth.setClientSecret(getString(R.string.client_secret));
        // Client-credentials grant with no username or password, unlike the request in callLogin.
        requestAuth.setGrantType(getString(R.string.grant_type_client));
        requestAuth.setScope(getString(R.string.scope_public));

        userController.auth(requestAuth, new TTResultListener<ResponseAuth>() {
            @Override
            public void success(ResponseAuth item) {
                Log.e(TAG, "success()");

                try {
                    LibAuthUtil.saveAuth(item, getContext());
                    response.success();
                } catch (AuthenticationException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    response.error();
                }
            }

            @Override
            public void error(TTError error) {

                Log.e(TAG, "error() -> " + new Gson().toJson(error));

                error.showErrors(getContext());
                response.error();
            }
        });
    }

    /**
     * Continuation used by auth: success lets the caller's next request run, error stops the
     * chain.
     */
    public interface AuthMiddleware {
        void success();
        void error();
    }
}
