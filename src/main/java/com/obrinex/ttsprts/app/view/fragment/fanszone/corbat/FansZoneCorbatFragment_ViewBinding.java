/*
 * Looks up four views in the fragment's layout by id, stores them in the fragment's fields, and
 * clears them again on unbind. The constructor must run after the view exists. unbind may run only
 * once, because it nulls the target it keeps.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone.corbat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.view.component.ClickableViewPager;

public class FansZoneCorbatFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks the binding as already
   * cleared.
   */
  private FansZoneCorbatFragment target;

  public FansZoneCorbatFragment_ViewBinding(FansZoneCorbatFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a constructed
    // binding has all four fields set.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ClickableViewPager.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", ConstraintLayout.class);
    target.pageTextView = Utils.findRequiredViewAsType(source, R.id.pageTextView, "field 'pageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FansZoneCorbatFragment target = this.target;
    // A second unbind finds the target already cleared and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.backgroundImageView = null;
    target.mainContainer = null;
    target.pageTextView = null;
  }
}
