/*
 * Connects AddNewsActivity to its layout. The constructor finds each view by id and assigns it to
 * the matching activity field. It gives the three buttons click listeners that call the activity's
 * click handlers. unbind reverses this: it clears the fields and detaches the listeners, and may
 * run only once.
 */
package com.obrinex.ttsprts.app.view.activity.creator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class AddNewsActivity_ViewBinding implements Unbinder {
  private AddNewsActivity target;

  private View addImageButtonView;

  private View closeButtonView;

  private View publishButtonView;

  public AddNewsActivity_ViewBinding(AddNewsActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AddNewsActivity_ViewBinding(final AddNewsActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is missing from the layout or the view is not an
    // EditText.
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.contentEditText, "field 'contentEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addImageButton, "field 'addImageButton' and method 'onAddImageButtonClick'");
    target.addImageButton = Utils.castView(view, R.id.addImageButton, "field 'addImageButton'", ImageButton.class);
    addImageButtonView = view;
    // The debouncing listener drops a rapid second click, so one tap cannot open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddImageButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonClick'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", ImageButton.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishButton, "field 'publishButton' and method 'onPublishButtonClick'");
    target.publishButton = Utils.castView(view, R.id.publishButton, "field 'publishButton'", Button.class);
    // The view is kept so unbind can remove its listener later.
    publishButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPublishButtonClick(clicked);
      }
    });
    target.imgsRecycler = Utils.findRequiredViewAsType(source, R.id.imagesRecycler, "field 'imgsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddNewsActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEditText = null;
    target.contentEditText = null;
    target.addImageButton = null;
    target.closeButton = null;
    target.publishButton = null;
    target.imgsRecycler = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // anonymous listeners.
    addImageButtonView.setOnClickListener(null);
    addImageButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    publishButtonView.setOnClickListener(null);
    publishButtonView = null;
  }
}
