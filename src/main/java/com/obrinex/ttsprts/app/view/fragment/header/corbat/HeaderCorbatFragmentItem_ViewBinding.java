/*
 * Butter Knife binding for the corbat item. The constructor finds the matchday, live animation,
 * result, time and two crest views in `source` and assigns them to the item's fields. `unbind`
 * sets them back to null. Each lookup throws if the id is missing from the layout or the view has
 * the wrong type, so the layout must declare all six ids.
 */
package com.obrinex.ttsprts.app.view.fragment.header.corbat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.R;

public class HeaderCorbatFragmentItem_ViewBinding implements Unbinder {
  /**
   * This field is non-null only between construction and `unbind`, and `unbind` checks it to catch
   * a repeated call.
   */
  private HeaderCorbatFragmentItem target;

  public HeaderCorbatFragmentItem_ViewBinding(HeaderCorbatFragmentItem target, View source) {
    this.target = target;

    target.matchDayTextView = Utils.findRequiredViewAsType(source, R.id.matchDayTextView, "field 'matchDayTextView'", TextView.class);
    target.liveAnimationView = Utils.findRequiredViewAsType(source, R.id.liveAnimationView, "field 'liveAnimationView'", LottieAnimationView.class);
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.resultTextView, "field 'resultTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.homeImageView = Utils.findRequiredViewAsType(source, R.id.homeImageView, "field 'homeImageView'", ImageView.class);
    target.awayImageView = Utils.findRequiredViewAsType(source, R.id.awayImageView, "field 'awayImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeaderCorbatFragmentItem target = this.target;
    // A second `unbind` throws instead of doing nothing. The reference is dropped before the
    // item's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchDayTextView = null;
    target.liveAnimationView = null;
    target.resultTextView = null;
    target.timeTextView = null;
    target.homeImageView = null;
    target.awayImageView = null;
  }
}
