/*
 * Adds the required backgroundImageView lookup after the base binding has attached its own views.
 * unbind clears this field first and then the base fields. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class NewsCiroFragment_ViewBinding extends NewsGenericFragment_ViewBinding {
  private NewsCiroFragment target;

  @UiThread
  public NewsCiroFragment_ViewBinding(NewsCiroFragment target, View source) {
    super(target, source);

    this.target = target;

    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsCiroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;

    super.unbind();
  }
}
