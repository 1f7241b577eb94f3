/*
 * Binds StoreWebFragment's webView and progress bar fields to views in the fragment layout by id,
 * and unbind clears them; a second unbind throws IllegalStateException.
 */
package com.obrinex.ttsprts.app.view.fragment.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class StoreWebFragment_ViewBinding implements Unbinder {
  private StoreWebFragment target;

  public StoreWebFragment_ViewBinding(StoreWebFragment target, View source) {
    this.target = target;

    // Each lookup fails with the named field in its message if the id is missing or the view has
    // another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.storeWebViewLoader, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StoreWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
