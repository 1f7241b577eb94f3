/*
 * Connects the twelve annotated fields of the Ciro content view to the child views found by ID in
 * a source view, and nulls them all on unbind. Typed lookups fail with an exception when an ID is
 * missing or the view has another type, so the layout must contain every ID listed. unbind can run
 * only once per binding.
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

public class CiroViewHolderContentView_ViewBinding implements Unbinder {
  private CiroViewHolderContentView target;

  public CiroViewHolderContentView_ViewBinding(CiroViewHolderContentView target) {
    // With one argument, the content view is both the field owner and the view tree searched.
    this(target, target);
  }

  public CiroViewHolderContentView_ViewBinding(CiroViewHolderContentView target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
    target.shareImageView = Utils.findRequiredViewAsType(source, R.id.shareImageView, "field 'shareImageView'", ImageView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", FrameLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.networkImageView = Utils.findRequiredViewAsType(source, R.id.networkImageView, "field 'networkImageView'", ImageView.class);
    target.networkTextView = Utils.findRequiredViewAsType(source, R.id.networkTextView, "field 'networkTextView'", TextView.class);
    target.viewMoreTextView = Utils.findRequiredViewAsType(source, R.id.viewMoreTextView, "field 'viewMoreTextView'", TextView.class);
    // The field is declared as a plain View, so the untyped lookup is used and no cast check is
    // done.
    target.showContainer = Utils.findRequiredView(source, R.id.showContainer, "field 'showContainer'");
    target.showIconImageView = Utils.findRequiredViewAsType(source, R.id.showIconImageView, "field 'showIconImageView'", ImageView.class);
    target.showMoreTextView = Utils.findRequiredViewAsType(source, R.id.showMoreTextView, "field 'showMoreTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CiroViewHolderContentView target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the content view's references to its child views.
    target.iconImageView = null;
    target.shareImageView = null;
    target.dateTextView = null;
    target.containerView = null;
    target.cardView = null;
    target.titleTextView = null;
    target.networkImageView = null;
    target.networkTextView = null;
    target.viewMoreTextView = null;
    target.showContainer = null;
    target.showIconImageView = null;
    target.showMoreTextView = null;
  }
}
