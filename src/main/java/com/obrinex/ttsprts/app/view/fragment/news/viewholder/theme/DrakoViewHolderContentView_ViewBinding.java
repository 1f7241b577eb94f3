/*
 * Binds a DrakoViewHolderContentView's five view fields to the views with matching ids, and
 * releases them on unbind. The constructor stores each found view straight into the target. unbind
 * nulls those fields and drops the target, so it works only once per binding.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class DrakoViewHolderContentView_ViewBinding implements Unbinder {
  private DrakoViewHolderContentView target;

  public DrakoViewHolderContentView_ViewBinding(DrakoViewHolderContentView target) {
    this(target, target);
  }

  public DrakoViewHolderContentView_ViewBinding(DrakoViewHolderContentView target, View source) {
    this.target = target;

    // If an id is missing or its view has another type, the lookup throws and names the field.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", FrameLayout.class);
    // superContainerView is checked to be a FrameLayout, like containerView.
    target.superContainerView = Utils.findRequiredViewAsType(source, R.id.superContainerView, "field 'superContainerView'", FrameLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DrakoViewHolderContentView target = this.target;
    // Reached on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.dateTextView = null;
    target.containerView = null;
    target.superContainerView = null;
    target.titleTextView = null;
  }
}
