/*
 * Wires the eight fields of an AverageItemViewHolder to views in the averages row layout by ID,
 * and clears them in unbind(). colorView is looked up as a plain View here, matching its declared
 * type, whereas the positions row requires a FrameLayout under the same ID.
 */
package com.obrinex.ttsprts.app.view.component.standings.averages;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class AverageItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are set; it is null after unbind.
   */
  private AverageItemViewHolder target;

  public AverageItemViewHolder_ViewBinding(AverageItemViewHolder target, View source) {
    this.target = target;

    // A missing ID makes the lookup throw with the quoted field name in its message, so the layout
    // and the holder must declare the same IDs.
    target.backgroundView = Utils.findRequiredView(source, R.id.backgroundView, "field 'backgroundView'");
    target.colorView = Utils.findRequiredView(source, R.id.colorView, "field 'colorView'");
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.positionTextView, "field 'positionTextView'", TextView.class);
    target.playedTextView = Utils.findRequiredViewAsType(source, R.id.playedTextView, "field 'playedTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
    target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.pointsTextView, "field 'pointsTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.shieldImageView = Utils.findRequiredViewAsType(source, R.id.shieldImageView, "field 'shieldImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AverageItemViewHolder target = this.target;
    // Guards against a second unbind on the same instance; target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundView = null;
    target.colorView = null;
    target.positionTextView = null;
    target.playedTextView = null;
    target.valueTextView = null;
    target.pointsTextView = null;
    target.nameTextView = null;
    target.shieldImageView = null;
  }
}
