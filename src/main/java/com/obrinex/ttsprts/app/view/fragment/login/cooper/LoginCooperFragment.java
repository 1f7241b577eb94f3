/*
 * Email and password login screen. onLoadView styles the screen, registers the fields and button
 * with a TTFormManager, and calls goToApp at once if CreatorController already has an active user.
 * login sends the credentials to CreatorController, and on success goToApp fetches the application
 * version, sets up TTCAppCreatorManager with it and calls last() on the creator flow. A form
 * submit and a button tap can both call login. The isLoggingFromForm flag makes the button's
 * handler skip the call while a form-started login is pending, and a failed login clears the flag
 * and re-enables the one-click listener.
 */
package com.obrinex.ttsprts.app.view.fragment.login.cooper;

import android.app.ProgressDialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.creator.CreatorController;
import com.obrinex.ttsprts.core.manager.TTCAppCreatorManager;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCApplication;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.creator.UserInfoDTO;
import com.obrinex.ttsprts.core.util.OnOneClickListener;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFormManager;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public class LoginCooperFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    @BindView(R.id.logoImageView)
    protected ImageView logoImageView;

    @BindView(R.id.emailEditText)
    protected AppCompatEditText emailEditText;

    @BindView(R.id.passwordEditText)
    protected AppCompatEditText passwordEditText;

    @BindView(R.id.loginButton)
    protected Button loginButton;

    /**
     * Created anew on every onLoadView, so the registrations below belong to the current view
     * only.
     */
    private TTFormManager formManager;
    private OnOneClickListener onClickListener;
    /**
     * Set by a form submit and cleared only in login's error path. After a successful form login
     * it stays true for the life of the fragment.
     */
    private boolean isLoggingFromForm;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_login_cooper;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();
        formManager = new TTFormManager();

        backgroundImageView.setBackgroundColor(TTColor.primary());
        backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // getIdentifier returns 0 when the app package has no drawable with that name, and that id
        // is passed to Glide unchanged.
        int id = getResources().getIdentifier("background", "drawable", getContext().getPackageName());
        Glide.with(getContext()).load(id).into(backgroundImageView);

        id = getResources().getIdentifier("login_icon", "drawable", getContext().getPackageName());
        Glide.with(getContext()).load(id).into(logoImageView);

        emailEditText.setMaxLines(1);
        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        // The button label comes from TTDictionary under the given key.
        loginButton.setText(TTDictionary.get("INGRESAR"));

        loginButton.setTextColor(TTColor.primary());

        formManager.addEditText(emailEditText);
        formManager.addEditText(passwordEditText);
        formManager.addButton(loginButton);

        formManager.setHideKeyboardOnSubmit(true);
        // submit sets the flag before calling login, so a button tap during the same request is
        // skipped by onOneClick.
        formManager.setSubmitListener(new TTFormManager.TTFormSubmitListener() {
            @Override
            public void submit(TTFormManager formManager) {
                isLoggingFromForm = true;
                login();
            }
        });

        onClickListener = new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // Skip when a login from the form submit is already running
                if (!isLoggingFromForm) {
                    login();
                }
            }
        };

        loginButton.setOnClickListener(onClickListener);

        // Runs after all listeners are wired. An already active user bypasses the form and goes
        // straight to loading the application.
        if (new CreatorController(getContext()).getActiveUser() != null) {
            goToApp();
        }
    }

    /**
     * Reads both fields at call time, so empty fields are sent as empty strings. Validation, if
     * any, is left to CreatorController.
     */
    private void login() {
        new CreatorController(getContext()).login(emailEditText.getText().toString(), passwordEditText.getText().toString(), new TTResultListener<UserInfoDTO>() {
            @Override
            public void success(UserInfoDTO result) {
                goToApp();
            }

            @Override
            public void error(TTError error) {
                // Shows a fixed dictionary message rather than the returned error's text.
                Toast.makeText(getContext(), TTDictionary.get("E-mail o contraseña incorrecta"), Toast.LENGTH_SHORT).show();
                // Re-enables the one-click listener and clears the flag, so the user can retry by
                // either the button or the form.
                onClickListener.enableClick();
                isLoggingFromForm = false;
            }
        });
    }

    private void goToApp() {
        // Indeterminate dialog shown while the application version is fetched. It is dismissed in
        // both the success and the error path.
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), "", "Cargando...", true);
        new CreatorController(getContext()).getVersion(new TTResultListener<TTCApplication>() {
            @Override
            public void success(TTCApplication result) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Hands the fetched application and context to TTCAppCreatorManager, then advances
                // the creator flow with last().
                TTCAppCreatorManager.getInstance().setup(result, getContext());
                TTCreatorManager.getInstance().getFlow().last();
            }

            @Override
            public void error(TTError error) {
                // On error only the dialog is dismissed, and the login screen stays as it is.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Overrides the base fragment's error hook and shows the error's own message as a short toast.
     */
    @Override
    public void showError(TTError error) {
        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
