/*
 * Looks up the views of an ESOnBoardingLoginFragment in its inflated layout, stores them in the
 * fragment's fields, and clears those fields again on unbind. Every lookup is required. A layout
 * that lacks any listed id, or holds a view of the wrong type, makes construction fail with the
 * quoted field name in the message.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ESOnBoardingLoginFragment_ViewBinding implements Unbinder {
  private ESOnBoardingLoginFragment target;

  public ESOnBoardingLoginFragment_ViewBinding(ESOnBoardingLoginFragment target, View source) {
    this.target = target;

    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.logoImageView, "field 'logoImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.facebookButton, "field 'facebookButton'", Button.class);
    target.googleButton = Utils.findRequiredViewAsType(source, R.id.googleButton, "field 'googleButton'", Button.class);
    target.emailButton = Utils.findRequiredViewAsType(source, R.id.emailButton, "field 'emailButton'", Button.class);
    // guestButton is looked up as a TextView rather than a Button, so the layout may declare any
    // TextView subclass under this id.
    target.guestButton = Utils.findRequiredViewAsType(source, R.id.guestButton, "field 'guestButton'", TextView.class);
    // lineView is taken as a plain View, so only its presence is checked, not its class.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  public void unbind() {
    ESOnBoardingLoginFragment target = this.target;
    // The first unbind nulls target, so a second call finds it null and throws; each binding can
    // be cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImageView = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
    target.facebookButton = null;
    target.googleButton = null;
    target.emailButton = null;
    target.guestButton = null;
    target.lineView = null;
  }
}
