/*
 * Binds the three views this subclass adds on top of those bound by the parent binding. unbind
 * releases them in reverse order of setup.
 */
package com.obrinex.ttsprts.app.view.fragment.login.signin.corbat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ForgotPasswordFragment_ViewBinding extends SignInFormCorbatFragment_ViewBinding {
  private ForgotPasswordFragment target;

  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    // The parent constructor binds the nine sign-in form views first, so the forgot-password
    // layout must contain those ids too.
    super(target, source);

    this.target = target;

    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second unbind call throws rather than running twice, because target was nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.toolbar = null;
    target.toolbarTitleTextView = null;

    // The subclass fields are cleared first, then the parent clears its own fields and its target
    // reference.
    super.unbind();
  }
}
