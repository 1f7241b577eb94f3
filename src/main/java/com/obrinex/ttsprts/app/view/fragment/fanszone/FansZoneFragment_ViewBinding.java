/*
 * Connects the fans-zone fragment's three view fields to views in the inflated layout and later
 * releases them. The constructor looks up each view by id and expected type. unbind first drops
 * its own target reference, then sets each field to null so the fragment no longer holds the
 * layout's views.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.fanszone.FansZoneItemView;

public class FansZoneFragment_ViewBinding implements Unbinder {
  private FansZoneFragment target;

  @UiThread
  public FansZoneFragment_ViewBinding(FansZoneFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, when the id is absent or the view
    // has another type, so a layout mismatch fails at bind time.
    target.teamColorsItemView = Utils.findRequiredViewAsType(source, R.id.teamColorsItemView, "field 'teamColorsItemView'", FansZoneItemView.class);
    target.wallpapersItemView = Utils.findRequiredViewAsType(source, R.id.wallpapersItemView, "field 'wallpapersItemView'", FansZoneItemView.class);
    target.linearContainerView = Utils.findRequiredViewAsType(source, R.id.linearContainerView, "field 'linearContainerView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansZoneFragment target = this.target;
    // Guards against unbinding twice, since after the first call the target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamColorsItemView = null;
    target.wallpapersItemView = null;
    target.linearContainerView = null;
  }
}
