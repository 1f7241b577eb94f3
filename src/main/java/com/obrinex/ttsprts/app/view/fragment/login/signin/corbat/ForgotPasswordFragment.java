/*
 * Password-recovery screen built on the sign-in form fragment. It reuses the parent's bound
 * button, email field, click wiring and showError, but loads its own layout. The parent's click
 * listener starts the button spinner and then calls buttonTapped. The override here sends the
 * email as a recovery request through UserController. Success only logs the result and stops the
 * spinner. Failure stops the spinner and puts the first email-field message from the server into
 * the email input layout. The password field is still bound by the parent but never read here.
 */
package com.obrinex.ttsprts.app.view.fragment.login.signin.corbat;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obrinex.creator_integrations_ticketplus.controller.UserController;
import com.obrinex.creator_integrations_ticketplus.model.Auth.RequestRecoveryPassword;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.model.TTResultListener;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.manager.style.TTCStyle;

public class ForgotPasswordFragment extends SignInFormCorbatFragment {

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbarTitleTextView)
    protected TextView toolbarTitleTextView;

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // The title is styled into the toolbar, which is made transparent so the background image
        // behind it stays visible. With no title, the toolbar is removed from layout entirely.
        if (getTitle()!=null){
            TTCStyle.current().setupToolbar(toolbar, this.getContext());
            TTCStyle.current().loadTitleTextView(toolbarTitleTextView, getTitle(), this.getContext());
            toolbar.setBackgroundColor(Color.TRANSPARENT);
        }else{
            toolbar.setVisibility(View.GONE);
        }

        // getIdentifier returns 0 when no drawable with that name exists in the app package, so
        // the image is loaded only if the resource is present.
        int id = getResources().getIdentifier("backlogin", "drawable", getContext().getPackageName());
        if (id>0) {
            Glide.with(getContext()).load(id).into(backgroundImageView);
        }

        // Runs after super.onLoadView, which sets the parent's label, so this text replaces it.
        // Swapping the two lines would leave the parent's label showing.
        button.setText("Enviar");
    }

    @Override
    protected void buttonTapped() {
        if (emailEditText.getText()!=null) callForgot(emailEditText.getText().toString());
    }

    /**
     * The parent's view binding requires all of its views, so this layout must also contain every
     * id the sign-in form binds, not just the email field.
     */
    @Override
    protected int getMainLayout() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    public String getTitle() {
        return "RECUPERAR CONTRASEÑA";
    }

    /**
     * Package-private and called only from buttonTapped, after the spinner has already started;
     * both callbacks therefore revert it.
     */
    void callForgot(String email){

        RequestRecoveryPassword data = new RequestRecoveryPassword();
        data.setEmail(email);
        // Clears any message left from an earlier attempt before the new request is sent.
        emailTextInputLayout.setError(null);

        new UserController(getContext()).recoveryPassword(data, new TTResultListener<Object>() {
            @Override
            public void success(Object result) {
                Log.i(TAG, "success() -> "+new Gson().toJson(result));
                button.revertAnimation();
            }

            @Override
            public void error(TTError error) {
                button.revertAnimation();
                Log.e(TAG, "error() -> "+new Gson().toJson(error));
                // Only the email entry of the error map is shown. If getErrors is null, the
                // failure is just logged and the form shows nothing.
                if (error.getErrors()!=null){
                    showError(error.getErrors().getEmail(), emailTextInputLayout);
                }
            }
        });
    }

}
