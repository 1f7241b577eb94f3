/*
 * Connects a StickerViewHolder's protected view fields to the views inside its row layout and
 * later releases them. The constructor looks each view up by id and casts it to the field's type,
 * and unbind clears the fields so the holder no longer holds the views.
 */
package com.obrinex.ttsprts.app.view.fragment.stickers.viewHolder;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class StickerViewHolder_ViewBinding implements Unbinder {
  private StickerViewHolder target;

  public StickerViewHolder_ViewBinding(StickerViewHolder target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is missing or the view has
    // another type.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", ConstraintLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.highlightImageView = Utils.findRequiredViewAsType(source, R.id.highlightImageView, "field 'highlightImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'descriptionTextView'", TextView.class);
    target.btnInstall = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnInstall'", Button.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StickerViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.imageView = null;
    target.highlightImageView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.btnInstall = null;
    target.contentView = null;
  }
}
