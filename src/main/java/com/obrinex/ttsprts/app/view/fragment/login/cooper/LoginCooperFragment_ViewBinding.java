/*
 * Connects LoginCooperFragment's five view fields to views in the inflated layout and clears them
 * again. The constructor resolves each id in source and casts it to the field's type. unbind nulls
 * the same fields and may run only once per binding object.
 */
package com.obrinex.ttsprts.app.view.fragment.login.cooper;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class LoginCooperFragment_ViewBinding implements Unbinder {
  private LoginCooperFragment target;

  public LoginCooperFragment_ViewBinding(LoginCooperFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or holds another
    // view type. A layout that does not match the fields therefore fails while binding.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logoImageView, "field 'logoImageView'", ImageView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", AppCompatEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", AppCompatEditText.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.loginButton, "field 'loginButton'", Button.class);
  }

  @Override
  public void unbind() {
    LoginCooperFragment target = this.target;
    // target is cleared on the first call, so a second unbind on this binding throws rather than
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.logoImageView = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.loginButton = null;
  }
}
