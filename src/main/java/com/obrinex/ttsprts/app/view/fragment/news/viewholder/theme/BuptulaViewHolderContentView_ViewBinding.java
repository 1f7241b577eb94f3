/*
 * Connects the Buptula content view's annotated fields to the child views found by ID in a source
 * view, and clears them again on unbind. Each lookup through findRequiredViewAsType fails with an
 * exception if the ID is missing or the view has another type. unbind can run only once per
 * binding.
 */
package com.obrinex.ttsprts.app.view.fragment.news.viewholder.theme;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class BuptulaViewHolderContentView_ViewBinding implements Unbinder {
  private BuptulaViewHolderContentView target;

  public BuptulaViewHolderContentView_ViewBinding(BuptulaViewHolderContentView target) {
    // With one argument, the content view is both the field owner and the view tree searched for
    // IDs.
    this(target, target);
  }

  public BuptulaViewHolderContentView_ViewBinding(BuptulaViewHolderContentView target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", FrameLayout.class);
    target.superContainerView = Utils.findRequiredViewAsType(source, R.id.superContainerView, "field 'superContainerView'", CardView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BuptulaViewHolderContentView target = this.target;
    // Clearing target on the first call makes any second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references held by the content view.
    target.iconImageView = null;
    target.dateTextView = null;
    target.containerView = null;
    target.superContainerView = null;
    target.titleTextView = null;
  }
}
