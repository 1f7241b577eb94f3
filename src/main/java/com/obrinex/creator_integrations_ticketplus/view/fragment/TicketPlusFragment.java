/*
 * Demo screen that signs in with fixed credentials when its view is created, stores the returned
 * tokens through LibAuthUtil and then lists the user's carts. auth is the hub: it builds the token
 * request from string resources and, on success, saves the tokens before servicesCalls fires the
 * follow-up request. Each test method builds its own controller, calls one endpoint and logs the
 * JSON result. fbFlow wires a Facebook login whose token is fed back into the same auth path.
 */
package com.obrinex.creator_integrations_ticketplus.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.obrinex.creator_integrations_ticketplus.R;
import com.obrinex.creator_integrations_ticketplus.controller.CartsController;
import com.obrinex.creator_integrations_ticketplus.controller.EventsController;
import com.obrinex.creator_integrations_ticketplus.controller.UserController;
import com.obrinex.creator_integrations_ticketplus.exceptions.AuthenticationException;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestAuth;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestNewAccount;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestRecoveryPassword;
import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.model.carts.ItemRetrieveCart;
import com.obrinex.creator_integrations_ticketplus.model.dto.UserDTO;
import com.obrinex.creator_integrations_ticketplus.model.events.ItemEvents;
import com.obrinex.creator_integrations_ticketplus.util.LibAuthUtil;

import java.util.Arrays;
import java.util.List;

public class TicketPlusFragment extends TTGenericFragment {

    private static final String TAG = "TicketPlusFragment";
    /**
     * Created in onViewCreated and used by auth, so auth must not run before that assignment.
     */
    private UserController userController;
    /**
     * Created by fbFlow and kept so the activity result of the Facebook login can be handed back
     * to the SDK.
     */
    CallbackManager callbackManager;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initViews(View container) {

    }

    @Override
    protected void onLoadView() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller must exist before auth is called on the next line, since auth uses this
        // field rather than building its own.
        this.userController = new UserController(getActivity());
        this.auth("test.user", "PASSWORD_PLACEHOLDER");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only set once the Facebook login flow has been started
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * INIT OF FACEBOOK FLOW LOGIN
     */
    private void fbFlow() {
        // Created before the login starts so the result arriving in onActivityResult can be routed
        // to the registered callback.
        callbackManager = CallbackManager.Factory.create();
        // Requires the view to exist and contain R.id.login_button; getView is null before
        // onCreateView and after onDestroyView.
        LoginButton loginButton = (LoginButton) getView().findViewById(R.id.login_button);
        LoginManager.getInstance().logInWithReadPermissions(TicketPlusFragment.this, Arrays.asList("public_profile"));
        loginButton.setReadPermissions("email");
        // If you are using in a fragment, call loginButton.setFragment(this);
        loginButton.setFragment(TicketPlusFragment.this);

        // Callback registration
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                // Only a present, unexpired token is exchanged; an expired or missing one is
                // dropped without any log line.
                Boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
                if (isLoggedIn) {
                    // The literal "facebook" goes in as the user name and the Facebook token as
                    // the password, reusing the password-grant request built in auth.
                    auth("facebook", accessToken.getToken());
                }
            }

            @Override
            public void onCancel() {
                Log.e("FBError:", "onCancel");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("FBError:", "onError");
            }
        });
    }

    /**
     * METHOD FOR TEST OF RETRIEVE USER
     */
    private void testRetreiveUser() {
        // A fresh controller is built on getContext instead of reusing the field, as in every test
        // method below.
        UserController userController = new UserController(getContext());
        userController.retrieveUser(new TTResultListener<UserDTO>() {
            @Override
            public void success(UserDTO responseObject) {
                Log.i(TAG, "SUCCESS");
            }

            @Override
            public void error(TTError ttError) {
                // Unlike the other test methods, which only log, a failure here is shown to the
                // user as a dialog.
                showError(ttError);
            }
        });
    }

    /**
     * METHOD FOR TEST OF CREATED ACCOUNT
     */
    private void testCreateAccount() {
        RequestNewAccount account = new RequestNewAccount();
        account.setEmail("test6@mail.example");
        account.setFirstName("Test");
        account.setLastName("Test");
        account.setPassword("PASSWORD_PLACEHOLDER");
        account.setPasswordConfirmation("PASSWORD_PLACEHOLDER");
        UserController userController = new UserController(getContext());
        userController.createAccount(account, new TTResultListener<UserDTO.SingleUserDTO>() {
            @Override
            public void success(UserDTO.SingleUserDTO responseObject) {
                // Gson turns the response into a JSON string, so the whole object appears in the
                // log line.
                Log.i(TAG, "success() -> " + new Gson().toJson(responseObject));
            }

            @Override
            public void error(TTError ttError) {
                Log.e(TAG, "error() -> " + new Gson().toJson(ttError));
            }
        });
    }

    /**
     * METHOD FOR TEST OF RECOVERY PASSWORD
     */
    private void testRecoveryPassword() {
        RequestRecoveryPassword requestRecoveryPassword = new RequestRecoveryPassword();
        requestRecoveryPassword.setEmail("test6@mail.example");
        UserController userController = new UserController(getContext());
        userController.recoveryPassword(requestRecoveryPassword, new TTResultListener<Object>() {
            @Override
            public void success(Object responseObject) {
                Log.i(TAG, "success() -> " + new Gson().toJson(responseObject));
            }

            @Override
            public void error(TTError ttError) {
                Log.e(TAG, "error() -> " + new Gson().toJson(ttError));
            }
        });
    }

    /**
     * METHOD FOR TEST OF LIST CART
     */
    private void testListCart() {
        CartsController cartsController = new CartsController(getContext());
        cartsController.cartsUser(new TTResultListener<List<ItemRetrieveCart>>() {
            @Override
            public void success(List<ItemRetrieveCart> responseObject) {
                Log.i(TAG, "success() -> " + new Gson().toJson(responseObject));
            }

            @Override
            public void error(TTError ttError) {
                Log.e(TAG, "error() -> " + new Gson().toJson(ttError));
            }
        });
    }

    /**
     * METHOD FOR TEST OF LIST EVENTS
     */
    private void testListEvent() {
        EventsController eventsController = new EventsController(getContext());
        eventsController.eventsAvailable(new TTResultListener<List<ItemEvents>>() {
            @Override
            public void success(List<ItemEvents> responseObject) {
                Log.i(TAG, "success() -> " + new Gson().toJson(responseObject));
            }

            @Override
            public void error(TTError ttError) {
                Log.e(TAG, "error() -> " + new Gson().toJson(ttError));
            }
        });
    }

    /**
     * METHOD FOR FAST AUTH
     */
    private void auth(String user,
                      String password) {
        RequestAuth requestAuth = new RequestAuth();
        // Client id, secret, grant type and scope come from string resources, so getString needs
        // the fragment attached to a context; only the user and password come from the caller.
        requestAuth.setClientId(getString(R.string.client_id));
        requestAuth.setClientSecret(getString(R.string.client_secret));
        requestAuth.setGrantType(getString(R.string.grant_type_password));
        requestAuth.setScope(getString(R.string.scope_public));
        requestAuth.setUsername(user);
        requestAuth.setPassword(password);

        userController.auth(requestAuth, new TTResultListener<ResponseAuth>() {
            @Override
            public void success(ResponseAuth responseObject) {
                Log.e(TAG, "success()");
                // servicesCalls runs only after saveAuth returns without throwing. On
                // AuthenticationException the stack trace is printed and no follow-up request is
                // made.
                try {
                    LibAuthUtil.saveAuth(responseObject, getContext());
                    servicesCalls();
                } catch (AuthenticationException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void error(TTError ttError) {
                // A failed sign-in is only logged as JSON; nothing is shown to the user and
                // servicesCalls never runs.
                Log.e(TAG, "error() -> " + new Gson().toJson(ttError));
            }
        });
    }

    /**
     * FETCH DATA FROM THE API
     */
    private void servicesCalls() {
        // Only the cart listing runs after sign-in; the other test methods are not called from
        // here.
        this.testListCart();
    }

}
