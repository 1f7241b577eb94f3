/*
 * Turns the sign-in form into an account-creation form that adds first-name and last-name inputs.
 * A tap on the main button reads the four inputs and hands them to createAccount. createAccount
 * clears old field errors and runs the parent's auth step. Only when that step succeeds is a
 * RequestNewAccount sent through UserController. A created account is then signed in with the same
 * e-mail and password through callLogin, while a rejected one gets its button reverted and each
 * server error placed under the matching input.
 */
package com.obrinex.ttsprts.app.view.fragment.login.signin.corbat;

import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.obrinex.creator_integrations_ticketplus.controller.UserController;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestNewAccount;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.creator_integrations_ticketplus.model.dto.UserDTO;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.login.LoginTicketplusFragment;

import java.util.Arrays;
import java.util.List;

public class SignUpFormCorbatFragment extends SignInFormCorbatFragment {

    /**
     * Bound by the generated view binding, as are the two TextInputLayouts below, which carry the
     * server's errors for the name inputs.
     */
    @BindView(R.id.firstNameEditText)
    protected AppCompatEditText firstNameEditText;
    @BindView(R.id.lastNameEditText)
    protected AppCompatEditText lastNameEditText;

    @BindView(R.id.firstNameTextInputLayout)
    protected TextInputLayout firstNameTextInputLayout;
    @BindView(R.id.lastNameTextInputLayout)
    protected TextInputLayout lastNameTextInputLayout;

    @Override
    protected void onLoadView() {
        // The parent's setup runs first, so the hidden message button and the new button label
        // replace whatever the parent applied.
        super.onLoadView();

        messageButton.setVisibility(View.GONE);
        button.setText("Crear Cuenta");
    }

    @Override
    protected List<String> getFields() {
        // Only these two labels are returned; the name inputs are not in this list.
        return Arrays.asList("E-mail", "Contraseña");
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_sign_up_form_corbat;
    }

    @Override
    protected void buttonTapped() {
        // If any of the four inputs has no text object, the tap is dropped: no request is made and
        // no error is shown.
        if (emailEditText.getText() == null || passwordEditText.getText() == null || firstNameEditText.getText() == null || lastNameEditText.getText() == null) {
            return;
        }
        // The form has no repeat field, so the password doubles as its confirmation
        createAccount(emailEditText.getText().toString(), passwordEditText.getText().toString(), passwordEditText.getText().toString(), firstNameEditText.getText().toString(), lastNameEditText.getText().toString());
    }

    void createAccount(final String email, final String password, final String repeatPass, final String name, final String lastName) {
        // Errors from an earlier attempt are cleared first, so only messages from this attempt
        // stay visible.
        emailTextInputLayout.setError(null);
        passwordTextInputLayout.setError(null);
        firstNameTextInputLayout.setError(null);
        lastNameTextInputLayout.setError(null);

        // The account request is built and sent only inside success(); when the auth step fails,
        // only the button animation is reverted.
        auth(new LoginTicketplusFragment.AuthMiddleware() {
            @Override
            public void success() {
                RequestNewAccount account = new RequestNewAccount();
                account.setEmail(email);
                account.setFirstName(name);
                account.setLastName(lastName);
                account.setPassword(password);
                account.setPasswordConfirmation(repeatPass);

                new UserController(getContext()).createAccount(account, new TTResultListener<UserDTO.SingleUserDTO>() {
                    @Override
                    public void success(UserDTO.SingleUserDTO user) {
                        Log.i(TAG, "success() -> " + new Gson().toJson(user));
                        // The new account is signed in at once with the same credentials that
                        // created it.
                        callLogin(email, password);
                    }

                    @Override
                    public void error(TTError error) {
                        Log.e(TAG, "error() -> " + new Gson().toJson(error));
                        // Reverted on every server error, whether or not field errors follow.
                        button.revertAnimation();
                        // With no per-field details, nothing beyond the button revert happens;
                        // otherwise each of the four error lists goes under its own input.
                        if (error.getErrors() != null) {
                            showError(error.getErrors().getEmail(), emailTextInputLayout);
                            showError(error.getErrors().getPassword(), passwordTextInputLayout);
                            showError(error.getErrors().getFirstName(), firstNameTextInputLayout);
                            showError(error.getErrors().getLastName(), lastNameTextInputLayout);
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
}
