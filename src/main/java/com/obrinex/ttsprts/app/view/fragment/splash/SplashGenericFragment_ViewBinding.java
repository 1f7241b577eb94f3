/*
 * Looks up the four container frames of SplashGenericFragment by ID in the inflated view and
 * assigns them to its fields, failing at once if any is absent or not a FrameLayout. unbind()
 * nulls those fields so the fragment stops holding the views, and it can be called only once per
 * binding. Subclasses such as SplashClassicFragment and SplashKugaFragment rely on these fields
 * being set before setupBackgroundView runs.
 */
package com.obrinex.ttsprts.app.view.fragment.splash;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class SplashGenericFragment_ViewBinding implements Unbinder {
  private SplashGenericFragment target;

  public SplashGenericFragment_ViewBinding(SplashGenericFragment target, View source) {
    this.target = target;

    target.shieldContainerView = Utils.findRequiredViewAsType(source, R.id.shieldContainerView, "field 'shieldContainerView'", FrameLayout.class);
    target.sponsorContainerView = Utils.findRequiredViewAsType(source, R.id.sponsorContainerView, "field 'sponsorContainerView'", FrameLayout.class);
    target.ttsprtsLogoContainerView = Utils.findRequiredViewAsType(source, R.id.ttsprtsLogoContainerView, "field 'ttsprtsLogoContainerView'", FrameLayout.class);
    target.backgroundContainerView = Utils.findRequiredViewAsType(source, R.id.backgroundContainerView, "field 'backgroundContainerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashGenericFragment target = this.target;
    // target is nulled first, so a repeated unbind() throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shieldContainerView = null;
    target.sponsorContainerView = null;
    target.ttsprtsLogoContainerView = null;
    target.backgroundContainerView = null;
  }
}
