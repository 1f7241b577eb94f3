/*
 * Binds NewsESCorbatFragment's backgroundImageView on top of the views bound by
 * NewsGenericFragment_ViewBinding, and clears that field on unbind before the parent clears its
 * own.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class NewsESCorbatFragment_ViewBinding extends NewsGenericFragment_ViewBinding {
  private NewsESCorbatFragment target;

  public NewsESCorbatFragment_ViewBinding(NewsESCorbatFragment target, View source) {
    super(target, source);

    this.target = target;

    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsESCorbatFragment target = this.target;
    // Because target is nulled just below, a second unbind call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;

    super.unbind();
  }
}
