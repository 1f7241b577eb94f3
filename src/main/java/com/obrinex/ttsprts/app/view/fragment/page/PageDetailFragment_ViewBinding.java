/*
 * Ties the web view and progress bar fields of a PageDetailFragment to their views by id, and
 * clears them on unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PageDetailFragment_ViewBinding implements Unbinder {
  private PageDetailFragment target;

  public PageDetailFragment_ViewBinding(PageDetailFragment target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or of the wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarPageFlow, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PageDetailFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
