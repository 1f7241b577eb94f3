/*
 * Fills the four child-view fields of the points view from the views found under a source view,
 * and clears them again. The two-argument constructor does the lookups, and the one-argument form
 * uses the target itself as the source. unbind works once: it nulls the fields and drops the
 * target, so a second call throws.
 */
package com.obrinex.ttsprts.app.view.component.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

public class ProfileKugaPointsInfoView_ViewBinding implements Unbinder {
  private ProfileKugaPointsInfoView target;

  public ProfileKugaPointsInfoView_ViewBinding(ProfileKugaPointsInfoView target) {
    this(target, target);
  }

  public ProfileKugaPointsInfoView_ViewBinding(ProfileKugaPointsInfoView target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so a layout without any one of these ids cannot be bound.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileKugaPointsInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.animationView = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
  }
}
