/*
 * Connects a CooperViewHolderContentView's five view fields to the views with matching ids, and
 * later releases them. The constructor looks up each id under source and writes the result
 * straight into the target's fields. unbind nulls the same fields and drops the target, so each
 * binding can be unbound only once.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class CooperViewHolderContentView_ViewBinding implements Unbinder {
  private CooperViewHolderContentView target;

  public CooperViewHolderContentView_ViewBinding(CooperViewHolderContentView target) {
    // With one argument, the target itself is the view that is searched.
    this(target, target);
  }

  public CooperViewHolderContentView_ViewBinding(CooperViewHolderContentView target, View source
  ) {
    this.target = target;

    // If an id is missing or its view has another type, the lookup throws and names the field, so
    // the whole binding fails.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", CardView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // This one is looked up as a plain View, with no type check.
    target.newsBodyContainer = Utils.findRequiredView(source, R.id.newsBodyContainer, "field 'newsBodyContainer'");
  }

  @Override
  public void unbind() {
    CooperViewHolderContentView target = this.target;
    // A second unbind lands here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.dateTextView = null;
    target.containerView = null;
    target.titleTextView = null;
    target.newsBodyContainer = null;
  }
}
