/*
 * Connects the item holder's annotated fields to views in the row layout. The constructor resolves
 * every id in the source view, casting where a typed field needs it. unbind nulls all six fields
 * and refuses a second call.
 */
package com.obrinex.ttsprts.app.view.component.standings.positionsimple;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class PositionsSimpleItemViewHolder_ViewBinding implements Unbinder {
  private PositionsSimpleItemViewHolder target;

  public PositionsSimpleItemViewHolder_ViewBinding(PositionsSimpleItemViewHolder target,
      View source) {
    this.target = target;

    target.backgroundView = Utils.findRequiredView(source, R.id.backgroundView, "field 'backgroundView'");
    // findRequiredViewAsType throws if the id is missing, or if the view found is not a
    // FrameLayout, so the layout must keep colorView as that type.
    target.colorView = Utils.findRequiredViewAsType(source, R.id.colorView, "field 'colorView'", FrameLayout.class);
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.positionTextView, "field 'positionTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.pointsTextView, "field 'pointsTextView'", TextView.class);
    // The shield must be an ImageView, because setup hands it to Glide as a load target.
    target.shieldImageView = Utils.findRequiredViewAsType(source, R.id.shieldImageView, "field 'shieldImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PositionsSimpleItemViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so no view reference outlives the
    // binding.
    target.backgroundView = null;
    target.colorView = null;
    target.positionTextView = null;
    target.titleTextView = null;
    target.pointsTextView = null;
    target.shieldImageView = null;
  }
}
