/*
 * Finds the card's animation view and its two text views in the inflated layout, assigns them to
 * the fragment, and clears them on unbind. Because unbind sets the animation view to null, the
 * card's play and stop do nothing afterwards.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone.corbat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

public class FansZoneCorbatFragmentItem_ViewBinding implements Unbinder {
  private FansZoneCorbatFragmentItem target;

  @UiThread
  public FansZoneCorbatFragmentItem_ViewBinding(FansZoneCorbatFragmentItem target, View source) {
    this.target = target;

    // Throws, with the quoted field name in the message, if an id is missing or its view has a
    // different class.
    target.iconAnimationView = Utils.findRequiredViewAsType(source, R.id.iconAnimationView, "field 'iconAnimationView'", LottieAnimationView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.detailTextView = Utils.findRequiredViewAsType(source, R.id.detailTextView, "field 'detailTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansZoneCorbatFragmentItem target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconAnimationView = null;
    target.titleTextView = null;
    target.detailTextView = null;
  }
}
