/*
 * Connects PrivacyPolicyDialogFragment's annotated fields to views from the inflated layout. The
 * constructor finds each view by id and assigns it to the fragment's field, and it fails if a view
 * is missing or has the wrong type. unbind sets all those fields back to null and works only once
 * per binding.
 */
package com.obrinex.ttsprts.app.view.fragment.privacy;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PrivacyPolicyDialogFragment_ViewBinding implements Unbinder {
  private PrivacyPolicyDialogFragment target;

  @UiThread
  public PrivacyPolicyDialogFragment_ViewBinding(PrivacyPolicyDialogFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or
    // cannot be cast.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbarTitleTextView, "field 'toolbarTitleTextView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.buttonContainerView = Utils.findRequiredViewAsType(source, R.id.buttonContainerView, "field 'buttonContainerView'", LinearLayout.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", Button.class);
    target.acceptButton = Utils.findRequiredViewAsType(source, R.id.acceptButton, "field 'acceptButton'", Button.class);
    // lineView is declared as a plain View, so no type check is needed.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyDialogFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first ensures that any later call to unbind will fail the check above.
    this.target = null;

    target.toolbar = null;
    target.toolbarTitleTextView = null;
    target.webView = null;
    target.buttonContainerView = null;
    target.cancelButton = null;
    target.acceptButton = null;
    target.lineView = null;
  }
}
