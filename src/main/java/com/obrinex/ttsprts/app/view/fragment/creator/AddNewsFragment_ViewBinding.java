/*
 * Connects AddNewsFragment to its inflated layout. The constructor looks up each annotated view by
 * id and fails if one is missing or of the wrong type. It assigns each view to the fragment's
 * field and, for the three buttons, installs a click listener that calls the matching handler.
 * unbind reverses this, so the fragment keeps no references to the old view hierarchy.
 */
package com.obrinex.ttsprts.app.view.fragment.creator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.creator.ImageUploadView;

public class AddNewsFragment_ViewBinding implements Unbinder {
  private AddNewsFragment target;

  /**
   * The three button views are kept here so unbind can detach their listeners after the fragment's
   * own fields are cleared.
   */
  private View view2131296348;

  private View view2131296486;

  private View view2131297051;

  public AddNewsFragment_ViewBinding(final AddNewsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is absent or the
    // view cannot be cast, so a layout change shows up as an error naming the field.
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.contentEditText, "field 'contentEditText'", EditText.class);
    target.imageUploadView = Utils.findRequiredViewAsType(source, R.id.imageUploadView, "field 'imageUploadView'", ImageUploadView.class);
    view = Utils.findRequiredView(source, R.id.addImageButton, "field 'addImageButton' and method 'onAddImageButtonClick'");
    target.addImageButton = Utils.castView(view, R.id.addImageButton, "field 'addImageButton'", ImageButton.class);
    view2131296348 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonClick'");
    target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", ImageButton.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishButton, "field 'publishButton' and method 'onPublishButtonClick'");
    target.publishButton = Utils.castView(view, R.id.publishButton, "field 'publishButton'", Button.class);
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The publish handler takes no View, so the clicked view is not passed on.
        target.onPublishButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddNewsFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of failing on
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEditText = null;
    target.contentEditText = null;
    target.imageUploadView = null;
    target.addImageButton = null;
    target.closeButton = null;
    target.publishButton = null;

    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
  }
}
