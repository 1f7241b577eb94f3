/*
 * Binds the nine sign-in form views into the fragment's protected fields and clears them on
 * unbind. The recovery screen's binding extends this class and calls this constructor first. Every
 * layout used by either fragment must therefore provide all nine ids with matching view types.
 * unbind may run only once per instance.
 */
package com.obrinex.ttsprts.app.view.fragment.login.signin.corbat;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obrinex.ttsprts.app.R;

public class SignInFormCorbatFragment_ViewBinding implements Unbinder {
  private SignInFormCorbatFragment target;

  public SignInFormCorbatFragment_ViewBinding(SignInFormCorbatFragment target, View source) {
    // Kept so unbind can tell whether the bindings were already cleared.
    this.target = target;

    // Each lookup throws if its id is missing from the inflated view or the view is not of the
    // given class. The quoted field name appears in that exception's message. The first failing
    // lookup stops the constructor, so later fields stay unset.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", LinearLayout.class);
    target.formContainerView = Utils.findRequiredViewAsType(source, R.id.formContainerView, "field 'formContainerView'", LinearLayout.class);
    target.messageButton = Utils.findRequiredViewAsType(source, R.id.messageButton, "field 'messageButton'", Button.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", CircularProgressButton.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", AppCompatEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", AppCompatEditText.class);
    target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'emailTextInputLayout'", TextInputLayout.class);
    target.passwordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordTextInputLayout, "field 'passwordTextInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    SignInFormCorbatFragment target = this.target;
    // Nulling target before clearing fields means a repeated call, including one from a subclass,
    // fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references after the view is destroyed keeps the fragment from holding on to
    // the old view tree. Any later use of these fields then sees null.
    target.cardView = null;
    target.containerView = null;
    target.formContainerView = null;
    target.messageButton = null;
    target.button = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.emailTextInputLayout = null;
    target.passwordTextInputLayout = null;
  }
}
