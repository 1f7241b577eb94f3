/*
 * Finds WallpaperHolder's cover image and progress bar by id in the row view, and nulls them on
 * unbind. Unbinding a second time throws, because the stored target is cleared the first time.
 */
package com.obrinex.ttsprts.app.view.component.fanszone;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class WallpaperHolder_ViewBinding implements Unbinder {
  private WallpaperHolder target;

  public WallpaperHolder_ViewBinding(WallpaperHolder target, View source) {
    this.target = target;

    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.coverImageView, "field 'coverImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WallpaperHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImageView = null;
    target.progressBar = null;
  }
}
