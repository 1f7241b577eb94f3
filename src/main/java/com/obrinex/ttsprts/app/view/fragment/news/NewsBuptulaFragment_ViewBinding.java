/*
 * Binds backgroundImageView on top of the base news bindings. The constructor lets the base
 * binding attach its views first, then looks up the required image view. unbind nulls this field
 * before calling the base unbind, and a second unbind throws IllegalStateException.
 */
package com.obrinex.ttsprts.app.view.fragment.news;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class NewsBuptulaFragment_ViewBinding extends NewsGenericFragment_ViewBinding {
  private NewsBuptulaFragment target;

  @UiThread
  public NewsBuptulaFragment_ViewBinding(NewsBuptulaFragment target, View source) {
    super(target, source);

    this.target = target;

    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsBuptulaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;

    super.unbind();
  }
}
