/*
 * Binds the Lottie animation, circular image and title of a PlayerSelectionViewHolder from its
 * item view and releases them in unbind. Only the two-argument constructor exists, because a
 * ViewHolder is not a View itself and its item view must be passed as the source.
 */
package com.obrinex.ttsprts.app.view.component.team.kuga;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayerSelectionHeaderAdapter$PlayerSelectionViewHolder_ViewBinding implements Unbinder {
  private PlayerSelectionHeaderAdapter.PlayerSelectionViewHolder target;

  @UiThread
  public PlayerSelectionHeaderAdapter$PlayerSelectionViewHolder_ViewBinding(
      PlayerSelectionHeaderAdapter.PlayerSelectionViewHolder target, View source) {
    this.target = target;

    // All three ids must be present in the item layout with these types, or binding fails when the
    // holder is constructed.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", CircleImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerSelectionHeaderAdapter.PlayerSelectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields again.
    this.target = null;

    target.animationView = null;
    target.imageView = null;
    target.titleTextView = null;
  }
}
