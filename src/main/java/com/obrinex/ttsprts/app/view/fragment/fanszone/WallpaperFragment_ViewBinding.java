/*
 * Attaches the wallpaper fragment's recycler, background image and progress bar fields to the
 * inflated layout, and releases them again. All lookups happen once, in the constructor. unbind
 * may run once; after it, the fragment's three fields are null.
 */
package com.obrinex.ttsprts.app.view.fragment.fanszone;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class WallpaperFragment_ViewBinding implements Unbinder {
  private WallpaperFragment target;

  @UiThread
  public WallpaperFragment_ViewBinding(WallpaperFragment target, View source) {
    this.target = target;

    // Ids and types must match the layout. A missing id, or a view of another class, makes the
    // lookup throw with the field name in its message.
    target.wallpaperRecycler = Utils.findRequiredViewAsType(source, R.id.wallpaperRecycler, "field 'wallpaperRecycler'", RecyclerView.class);
    target.backgroundImageview = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'backgroundImageview'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind fail the null check
    // above.
    this.target = null;

    target.wallpaperRecycler = null;
    target.backgroundImageview = null;
    target.progressBar = null;
  }
}
