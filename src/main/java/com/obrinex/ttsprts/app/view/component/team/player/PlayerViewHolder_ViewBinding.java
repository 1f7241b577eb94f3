/*
 * Connects each layout view of a PlayerViewHolder to its field, and later clears those fields
 * again. ButterKnife.bind in the holder's constructor creates this binding. The constructor looks
 * up every id in the source view, and the lookup fails if a view is missing or has the wrong type.
 * unbind nulls every field and drops the target, so a second call throws IllegalStateException.
 */
package com.obrinex.ttsprts.app.view.component.team.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayerViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how the guard in unbind detects that the bindings are
   * already cleared.
   */
  private PlayerViewHolder target;

  public PlayerViewHolder_ViewBinding(PlayerViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, and the description string names the field in
    // that error message.
    target.containerView = Utils.findRequiredView(source, R.id.containerView, "field 'containerView'");
    target.statsContainerView = Utils.findRequiredView(source, R.id.statsContainerView, "field 'statsContainerView'");
    // The AsType variant also casts the view to the given class, so a layout view of a different
    // type fails here instead of later.
    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photoImageView, "field 'photoImageView'", CircleImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.heightStatView = Utils.findRequiredViewAsType(source, R.id.heightStatView, "field 'heightStatView'", PlayerInfoItemView.class);
    target.ageStatView = Utils.findRequiredViewAsType(source, R.id.ageStatView, "field 'ageStatView'", PlayerInfoItemView.class);
    target.weightStatView = Utils.findRequiredViewAsType(source, R.id.weightStatView, "field 'weightStatView'", PlayerInfoItemView.class);
    target.lineLeftView = Utils.findRequiredView(source, R.id.lineLeftView, "field 'lineLeftView'");
    target.lineRightView = Utils.findRequiredView(source, R.id.lineRightView, "field 'lineRightView'");
    target.goalsStatView = Utils.findRequiredViewAsType(source, R.id.goalsStatView, "field 'goalsStatView'", PlayerStatBigView.class);
    target.playedStatView = Utils.findRequiredViewAsType(source, R.id.playedStatView, "field 'playedStatView'", PlayerStatBigView.class);
    target.cardsStatView = Utils.findRequiredViewAsType(source, R.id.cardsStatView, "field 'cardsStatView'", PlayerCardView.class);
    // The gameStartedStatView id is assigned to the passesPercentageStatView field, matching the
    // annotation in the holder.
    target.passesPercentageStatView = Utils.findRequiredViewAsType(source, R.id.gameStartedStatView, "field 'passesPercentageStatView'", PlayerStatBigView.class);
    target.minutesInfoView = Utils.findRequiredViewAsType(source, R.id.minutesInfoView, "field 'minutesInfoView'", PlayerStatBigView.class);
    target.positionValueInfoView = Utils.findRequiredViewAsType(source, R.id.positionValueInfoView, "field 'positionValueInfoView'", PlayerStatBigView.class);
    target.numberTextView = Utils.findRequiredViewAsType(source, R.id.numberTextView, "field 'numberTextView'", TextView.class);
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.positionTextView, "field 'positionTextView'", TextView.class);
    target.networksContainer = Utils.findRequiredViewAsType(source, R.id.networksContainer, "field 'networksContainer'", FrameLayout.class);
    target.detailContainerView = Utils.findRequiredViewAsType(source, R.id.detailContainerView, "field 'detailContainerView'", ConstraintLayout.class);
    target.instagramButton = Utils.findRequiredViewAsType(source, R.id.instagramButton, "field 'instagramButton'", ImageButton.class);
    // The googleButton id is assigned to the twitterButton field, matching the holder's
    // annotation.
    target.twitterButton = Utils.findRequiredViewAsType(source, R.id.googleButton, "field 'twitterButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PlayerViewHolder target = this.target;
    // Guards against a second unbind, because after the first call the target reference is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    // After these assignments, any holder method that touches a view field, such as setup or a
    // click listener, would dereference null.
    target.containerView = null;
    target.statsContainerView = null;
    target.photoImageView = null;
    target.nameTextView = null;
    target.heightStatView = null;
    target.ageStatView = null;
    target.weightStatView = null;
    target.lineLeftView = null;
    target.lineRightView = null;
    target.goalsStatView = null;
    target.playedStatView = null;
    target.cardsStatView = null;
    target.passesPercentageStatView = null;
    target.minutesInfoView = null;
    target.positionValueInfoView = null;
    target.numberTextView = null;
    target.positionTextView = null;
    target.networksContainer = null;
    target.detailContainerView = null;
    target.instagramButton = null;
    target.twitterButton = null;
  }
}
