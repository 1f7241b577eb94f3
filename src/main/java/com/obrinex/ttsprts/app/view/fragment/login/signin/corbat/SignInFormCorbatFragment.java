/*
 * Email/password sign-in form, also the base for the password-recovery screen. onLoadView styles
 * the progress button and link, then wires the button to start its spinner and call buttonTapped.
 * Login is a chain of two token requests. auth first obtains and saves a client-grant token. Its
 * success callback then sends a password-grant request with the typed credentials. Saving that
 * token is followed by didLogin, which flips the provider flags and advances the flow. Every
 * failure path reverts the spinner. userController is shared state set in onLoadView, so no
 * request may be made before the view has loaded.
 */
package com.obrinex.ttsprts.app.view.fragment.login.signin.corbat;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.obrinex.creator_integrations_login.TTCLoginProvider;
import com.obrinex.creator_integrations_ticketplus.controller.UserController;
import com.obrinex.creator_integrations_ticketplus.exceptions.AuthenticationException;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestAuth;
import com.obrinex.creator_integrations_ticketplus.model.Auth.ResponseAuth;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.util.LibAuthUtil;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.login.LoginTicketplusFragment;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.Arrays;
import java.util.List;

public class SignInFormCorbatFragment extends TTButterKnifeGenericFragment {

    /**
     * Also used as the log tag by the recovery subclass.
     */
    protected static final String TAG = "LOGIN TP";

    @BindView(R.id.cardView)
    protected CardView cardView;
    @BindView(R.id.containerView)
    protected LinearLayout containerView;
    @BindView(R.id.formContainerView)
    protected LinearLayout formContainerView;
    @BindView(R.id.messageButton)
    protected Button messageButton;

    @BindView(R.id.button)
    protected CircularProgressButton button;


    @BindView(R.id.emailEditText)
    protected AppCompatEditText emailEditText;
    @BindView(R.id.passwordEditText)
    protected AppCompatEditText passwordEditText;


    @BindView(R.id.emailTextInputLayout)
    protected TextInputLayout emailTextInputLayout;
    @BindView(R.id.passwordTextInputLayout)
    protected TextInputLayout passwordTextInputLayout;

    /**
     * Created in onLoadView. auth and callLogin dereference it, so calling them earlier throws a
     * NullPointerException.
     */
    protected UserController userController;
    private TTCLoginProvider loginProvider;

    /**
     * Read from the manager on every call rather than from a field, so it always reflects the
     * manager's current provider.
     */
    private TTCLoginProvider getProvider() {
        return TTCreatorManager.getInstance().getLoginProvider();
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_sign_in_form_corbat;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        this.userController = new UserController(getActivity());

        // The label is looked up through TTDictionary. Subclasses that set their own text must do
        // so after this method runs.
        this.button.setText(TTDictionary.get("Ingresar"));
        this.button.setTextSize(18.0f);
        this.button.setAllCaps(false);
        this.button.setTextColor(TTColor.textLight());
        // Corner radii are given in dp and converted to pixels, so they scale with screen density:
        // 16 dp at rest and 21 dp for the final shape.
        this.button.setInitialCornerRadius(TTDimensionsUtil.dpToPx(16));
        this.button.setFinalCornerRadius(TTDimensionsUtil.dpToPx(21));
        this.button.setSpinningBarColor(TTColor.textLight());
        // MULTIPLY blends the primary colour with the background drawable's own pixels, tinting it
        // while keeping its shape and shading.
        this.button.getBackground().setColorFilter(new PorterDuffColorFilter(TTColor.primary(), PorterDuff.Mode.MULTIPLY));

        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner starts before buttonTapped. Each request path must therefore end in
                // revertAnimation or the button stays spinning.
                button.startAnimation();
                buttonTapped();
            }
        });

        TTFont.applyFont(getContext(), this.button, TTFontVariable.bold);

        this.messageButton.setText(TTDictionary.get("¿Olvidaste tu contraseña?"));
        this.messageButton.setTextSize(12.0f);
        this.messageButton.setAllCaps(false);
        this.messageButton.setTextColor(TTColor.primary());
        this.messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageTapped();
            }
        });

        TTFont.applyFont(getContext(), this.messageButton, TTFontVariable.regular);
    }

    /**
     * Sends nothing when either text is null. The spinner started by the click listener is then
     * left running.
     */
    protected void buttonTapped() {
        if (emailEditText.getText() != null && passwordEditText.getText() != null)
            callLogin(emailEditText.getText().toString(), passwordEditText.getText().toString());
    }

    protected void messageTapped() {
        // The recovery screen is reached by looking up the "Forgot" section and starting its
        // intent. If no such section is configured, the tap does nothing.
        TTCSection section = TTCreatorManager.getInstance().getSection("Forgot");
        if (section != null){
            startActivity(TTCFragmentFactory.getInstance().createIntent(section, this.getContext()));
        }
    }

    protected List<String> getFields() {
        return Arrays.asList("E-mail", "Contraseña");
    }

    /**
     * Runs the client-grant step first. The password-grant request inside it is sent only after
     * that token is saved.
     */
    void callLogin(String email, String password){

        auth(new LoginTicketplusFragment.AuthMiddleware() {
            @Override
            public void success() { // client token obtained, now log in with the user's credentials
                // Same client id, secret and scope as in auth, but with the password grant type
                // and the user's credentials.
                RequestAuth data = new RequestAuth();
                data.setClientId(getString(R.string.client_id));
                data.setClientSecret(getString(R.string.client_secret));
                data.setGrantType(getString(R.string.grant_type_password));
                data.setScope(getString(R.string.scope_public));

                data.setUsername(email);
                data.setPassword(password);

                userController.auth(data, new TTResultListener<ResponseAuth>() {
                    @Override
                    public void success(ResponseAuth result) {
                        Log.e(TAG, "success()");
                        try {
                            // The saved token must exist before didLogin moves the flow on. If
                            // saving throws, the spinner stops but didLogin is skipped.
                            LibAuthUtil.saveAuth(result, getContext());
                            button.revertAnimation();
                            didLogin();
                        } catch (AuthenticationException e) {
                            e.printStackTrace();
                            button.revertAnimation();
                        }
                    }

                    @Override
                    public void error(TTError error) {
                        Log.e(TAG, "error() -> "+new Gson().toJson(error));
                        button.revertAnimation();
                        // Only a 401 is reported to the user, as a wrong email or password. Any
                        // other status is only logged.
                        if (error.getStatusCode()==401){
                            // Written with its full name because the imported TTError is the
                            // integration library's type, not this core one passed to showError.
                            com.obrinex.ttsprts.core.model.TTError e = new com.obrinex.ttsprts.core.model.TTError();
                            e.setMessage("E-mail o contraseña incorrecto");
                            showError(e);
                        }
                    }
                });

            }

            @Override
            public void error() {
                button.revertAnimation();
            }
        });
    }

    /**
     * Marks the user as logged in and not a guest before the flow moves to its last step.
     */
    protected void didLogin(){
        getProvider().setGuest(false);
        getProvider().setLogged(true);
        TTCreatorManager.getInstance().getFlow().last();
    }

    /**
     * First step. response.success runs only after the client token is saved, and response.error
     * runs on request failure or if saving throws.
     */
    void auth(LoginTicketplusFragment.AuthMiddleware response) {
        // A client-credentials grant, built without user fields. Its saved token is what the
        // password-grant step follows.
        RequestAuth data = new RequestAuth();
        data.setClientId(getString(R.string.client_id));
        data.setClientSecret(getString(R.string.client_secret));
        data.setGrantType(getString(R.string.grant_type_client));
        data.setScope(getString(R.string.scope_public));
        userController.auth(data, new TTResultListener<ResponseAuth>() {
            @Override
            public void success(ResponseAuth result) {
                Log.e(TAG, "success()");
                try {
                    LibAuthUtil.saveAuth(result, getContext());
                    response.success();
                } catch (AuthenticationException e) {
                    e.printStackTrace();
                    response.error();
                }
            }

            @Override
            public void error(TTError error) {
                Log.e(TAG, "error() -> " + new Gson().toJson(error));
                // The server errors are shown here, and response.error then lets the caller revert
                // its spinner.
                error.showErrors(getContext());
                response.error();
            }
        });
    }


    /**
     * Shows only the first message. A null or empty list leaves the layout's current error
     * unchanged, and any exception while setting it is printed rather than thrown.
     */
    protected void showError(List<String> messages, TextInputLayout textInputLayout) {
        if (messages != null && !messages.isEmpty()) {
            try {
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(messages.get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
