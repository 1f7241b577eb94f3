/*
 * Fills StickersActivity's three view fields with views found by id under a root view, and sends
 * back button clicks to onButtonBack. unbind reverses this once, nulling the fields and removing
 * the listener.
 */
package com.obrinex.ttsprts.app.view.activity.stickers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class StickersActivity_ViewBinding implements Unbinder {
  private StickersActivity target;

  private View backButtonView;

  @UiThread
  public StickersActivity_ViewBinding(StickersActivity target) {
    // Uses the window's decor view as the search root, which only holds these ids after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StickersActivity_ViewBinding(final StickersActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbarTitleTextView'", TextView.class);
    // Kept as a plain View because it serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onButtonBack'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
    backButtonView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap does not run
    // onButtonBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonBack();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickersActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitleTextView = null;
    target.backButton = null;
    target.toolbar = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
