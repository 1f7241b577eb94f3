/*
 * ButterKnife binding for IconCompareView. The constructor resolves the title, icon and both value
 * views from the source view and stores them in the target; unbind nulls them and drops the
 * target. IconCompareView.init reaches the two-argument constructor through ButterKnife.bind, with
 * the inflated layout as source.
 */
package com.obrinex.ttsprts.app.view.component.match.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class IconCompareView_ViewBinding implements Unbinder {
  private IconCompareView target;

  @UiThread
  public IconCompareView_ViewBinding(IconCompareView target) {
    this(target, target);
  }

  @UiThread
  public IconCompareView_ViewBinding(IconCompareView target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // Throws if the layout lacks iconImageView or if that view is not an ImageView.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.leftTextView, "field 'leftTextView'", TextView.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconCompareView target = this.target;
    // Unbinding twice throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.iconImageView = null;
    target.leftTextView = null;
    target.rightTextView = null;
  }
}
