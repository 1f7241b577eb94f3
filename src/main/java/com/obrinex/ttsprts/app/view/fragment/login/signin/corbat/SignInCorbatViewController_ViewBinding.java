/*
 * Binds the three views of the welcome screen into its fields when the view is created. unbind
 * clears them again. As a root binding, it has no parent binding to call.
 */
package com.obrinex.ttsprts.app.view.fragment.login.signin.corbat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class SignInCorbatViewController_ViewBinding implements Unbinder {
  private SignInCorbatViewController target;

  public SignInCorbatViewController_ViewBinding(SignInCorbatViewController target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has the wrong type. The
    // quoted field name is used in that error message.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SignInCorbatViewController target = this.target;
    // A second unbind call throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.toolbar = null;
    target.toolbarTitleTextView = null;
  }
}
