package com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

/**
 * Puts the pager, Next button, footer and frame layout into the fragment's fields. unbind() clears
 * them.
 */
public class ESSelectGameCoverFlowConfigurationFragment_ViewBinding implements Unbinder {
  private ESSelectGameCoverFlowConfigurationFragment target;

  public ESSelectGameCoverFlowConfigurationFragment_ViewBinding(
      ESSelectGameCoverFlowConfigurationFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", Button.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", ConstraintLayout.class);
    // The field frameLayout comes from id onBoardingframeLayout. Renaming either side requires
    // updating the other.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.onBoardingframeLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ESSelectGameCoverFlowConfigurationFragment target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.nextButton = null;
    target.footerView = null;
    target.frameLayout = null;
  }
}
