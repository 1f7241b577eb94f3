/*
 * Binds the RecyclerView, Next button and footer of an ESSelectGameConfigurationFragment from its
 * inflated view, and nulls them on unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class ESSelectGameConfigurationFragment_ViewBinding implements Unbinder {
  private ESSelectGameConfigurationFragment target;

  public ESSelectGameConfigurationFragment_ViewBinding(ESSelectGameConfigurationFragment target,
      View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of another class fails
    // here, with the quoted field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", Button.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ESSelectGameConfigurationFragment target = this.target;
    // Clearing twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nextButton = null;
    target.footerView = null;
  }
}
