/*
 * Attaches the toolbar and pager views from the inflated layout to the fragment's fields, and
 * detaches them again. The constructor fails if either id is missing or has the wrong type. unbind
 * nulls both fields and may run only once; a second call throws IllegalStateException.
 */
package com.obrinex.ttsprts.app.view.fragment.menu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class TTSideBarMenuFragment_ViewBinding implements Unbinder {
  private TTSideBarMenuFragment target;

  @UiThread
  public TTSideBarMenuFragment_ViewBinding(TTSideBarMenuFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TTSideBarMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
  }
}
