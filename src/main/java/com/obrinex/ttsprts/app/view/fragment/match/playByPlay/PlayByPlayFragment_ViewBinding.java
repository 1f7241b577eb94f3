/*
 * Binds PlayByPlayFragment's recycler view, background image and swipe-refresh layout by id into
 * its protected fields. unbind() clears them again.
 */
package com.obrinex.ttsprts.app.view.fragment.match.playByPlay;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PlayByPlayFragment_ViewBinding implements Unbinder {
  private PlayByPlayFragment target;

  public PlayByPlayFragment_ViewBinding(PlayByPlayFragment target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has another type, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PlayByPlayFragment target = this.target;
    // A second unbind() fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the fields below are dropped only once.
    this.target = null;

    target.recyclerView = null;
    target.backgroundImageView = null;
    target.swipeRefresh = null;
  }
}
