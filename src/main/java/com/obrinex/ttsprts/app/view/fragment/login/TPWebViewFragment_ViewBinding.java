/*
 * Connects TPWebViewFragment's five view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type. unbind nulls
 * the same fields and works only once per binding object.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TPWebViewFragment_ViewBinding implements Unbinder {
  private TPWebViewFragment target;

  public TPWebViewFragment_ViewBinding(TPWebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a mismatched layout fails at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.toolbarLinearLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLinearLayout, "field 'toolbarLinearLayout'", LinearLayout.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'backButton'", ImageButton.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", ImageButton.class);
    target.reloadButton = Utils.findRequiredViewAsType(source, R.id.reloadButton, "field 'reloadButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    TPWebViewFragment target = this.target;
    // The first unbind clears target, so any later call on the same binding throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbarLinearLayout = null;
    target.backButton = null;
    target.nextButton = null;
    target.reloadButton = null;
  }
}
