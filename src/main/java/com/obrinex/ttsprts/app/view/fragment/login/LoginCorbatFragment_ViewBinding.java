/*
 * Connects LoginCorbatFragment's sixteen bound view fields to its layout. The constructor looks up
 * each view by id in the source view and assigns it to the matching field. unbind() releases all
 * of them. The string passed with each id names the field and goes into the error message when a
 * required view is absent.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.component.TTSwitchButton;

import me.relex.circleindicator.CircleIndicator;

public class LoginCorbatFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and so it also marks whether the bindings are still
   * active.
   */
  private LoginCorbatFragment target;

  public LoginCorbatFragment_ViewBinding(LoginCorbatFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType casts the found view to the field's declared class, so a layout view
    // of another type fails here instead of later in the fragment.
    target.backgroundContainerView = Utils.findRequiredViewAsType(source, R.id.backgroundContainerView, "field 'backgroundContainerView'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
    target.guestTextView = Utils.findRequiredViewAsType(source, R.id.guestTextView, "field 'guestTextView'", TextView.class);
    // Both line views are declared as plain View, so they are looked up without a cast type.
    target.leftLineView = Utils.findRequiredView(source, R.id.leftLineView, "field 'leftLineView'");
    target.rightLineView = Utils.findRequiredView(source, R.id.rightLineView, "field 'rightLineView'");
    target.connectTextView = Utils.findRequiredViewAsType(source, R.id.connectTextView, "field 'connectTextView'", TextView.class);
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.facebookButton, "field 'facebookButton'", ImageButton.class);
    target.googleButton = Utils.findRequiredViewAsType(source, R.id.googleButton, "field 'googleButton'", ImageButton.class);
    target.mailButton = Utils.findRequiredViewAsType(source, R.id.mailButton, "field 'mailButton'", ImageButton.class);
    target.facebookSpace = Utils.findRequiredViewAsType(source, R.id.facebookSpace, "field 'facebookSpace'", Space.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'indicator'", CircleIndicator.class);
    target.policySwitch = Utils.findRequiredViewAsType(source, R.id.policySwitch, "field 'policySwitch'", TTSwitchButton.class);
    target.policyTextView = Utils.findRequiredViewAsType(source, R.id.policyTextView, "field 'policyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginCorbatFragment target = this.target;
    // The first unbind() nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a later failure cannot leave this binding
    // looking active.
    this.target = null;

    // After these assignments every bound field is null, and fragment code that touches a view
    // after unbind() would throw a NullPointerException.
    target.backgroundContainerView = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
    target.guestTextView = null;
    target.leftLineView = null;
    target.rightLineView = null;
    target.connectTextView = null;
    target.facebookButton = null;
    target.googleButton = null;
    target.mailButton = null;
    target.facebookSpace = null;
    target.backgroundImageView = null;
    target.viewPager = null;
    target.indicator = null;
    target.policySwitch = null;
    target.policyTextView = null;
  }
}
