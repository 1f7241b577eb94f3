/*
 * Binds the sign-up form's four extra views after the parent binding has bound the shared sign-in
 * views, and clears them again on unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.login.signin.corbat;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.obrinex.ttsprts.app.R;

public class SignUpFormCorbatFragment_ViewBinding extends SignInFormCorbatFragment_ViewBinding {
  private SignUpFormCorbatFragment target;

  public SignUpFormCorbatFragment_ViewBinding(SignUpFormCorbatFragment target, View source) {
    // The parent binds its own fields first; this constructor then adds only the name inputs and
    // their layouts, and each lookup throws if its view is absent.
    super(target, source);

    this.target = target;

    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", AppCompatEditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", AppCompatEditText.class);
    target.firstNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.firstNameTextInputLayout, "field 'firstNameTextInputLayout'", TextInputLayout.class);
    target.lastNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.lastNameTextInputLayout, "field 'lastNameTextInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    SignUpFormCorbatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    this.target = null;

    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.firstNameTextInputLayout = null;
    target.lastNameTextInputLayout = null;

    // This class's fields are cleared before the parent clears the fields it bound.
    super.unbind();
  }
}
