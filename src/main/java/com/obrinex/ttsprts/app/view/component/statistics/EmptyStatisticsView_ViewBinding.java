/*
 * ButterKnife binding for EmptyStatisticsView. It looks up the message text view and the animation
 * view by id in the source view and assigns them to the target's fields. findRequiredViewAsType
 * throws if either id is missing or has the wrong type. unbind nulls the fields and can succeed
 * only once.
 */
package com.obrinex.ttsprts.app.view.component.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

public class EmptyStatisticsView_ViewBinding implements Unbinder {
  private EmptyStatisticsView target;

  @UiThread
  public EmptyStatisticsView_ViewBinding(EmptyStatisticsView target) {
    // The view is its own source, because its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public EmptyStatisticsView_ViewBinding(EmptyStatisticsView target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyStatisticsView target = this.target;
    // A second unbind fails because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.animationView = null;
  }
}
