/*
 * Binds a CorbatViewHolderContentView's four view fields to the views with matching ids, and
 * releases them on unbind. The constructor stores each found view straight into the target. unbind
 * nulls those fields and drops the target, so it works only once per binding.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class CorbatViewHolderContentView_ViewBinding implements Unbinder {
  private CorbatViewHolderContentView target;

  public CorbatViewHolderContentView_ViewBinding(CorbatViewHolderContentView target) {
    this(target, target);
  }

  public CorbatViewHolderContentView_ViewBinding(CorbatViewHolderContentView target, View source) {
    this.target = target;

    // If an id is missing or its view has another type, the lookup throws and names the field.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", CardView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CorbatViewHolderContentView target = this.target;
    // Reached on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.dateTextView = null;
    target.containerView = null;
    target.titleTextView = null;
  }
}
