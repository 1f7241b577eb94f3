/*
 * Connects the four view fields of NewsVideoFragment to views found by id in the inflated layout,
 * and clears them again on unbind. Each lookup requires the id to be present with the expected
 * view type. unbind may run only once per binding.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.view.fragment.tv.TVVideoOverlayView;

public class NewsVideoFragment_ViewBinding implements Unbinder {
  private NewsVideoFragment target;

  public NewsVideoFragment_ViewBinding(NewsVideoFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is not of the given
    // type, so layout mismatches show up at bind time.
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", FrameLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", PlayerView.class);
    target.soundStateButton = Utils.findRequiredViewAsType(source, R.id.soundStateButton, "field 'soundStateButton'", ImageButton.class);
    target.overlayView = Utils.findRequiredViewAsType(source, R.id.overlayView, "field 'overlayView'", TVVideoOverlayView.class);
  }

  @Override
  public void unbind() {
    NewsVideoFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old views be collected once the fragment's view is gone.
    target.mainContainer = null;
    target.videoView = null;
    target.soundStateButton = null;
    target.overlayView = null;
  }
}
