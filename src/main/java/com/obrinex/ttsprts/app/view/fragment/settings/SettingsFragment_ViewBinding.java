/*
 * Binds SettingsFragment's eight protected view fields from ids in the root view passed to the
 * constructor, storing the fragment as target. unbind nulls every field and the stored target. A
 * second unbind therefore throws IllegalStateException. Any field added with @BindView in the
 * fragment needs a matching lookup here and a matching null assignment in unbind.
 */
package com.obrinex.ttsprts.app.view.fragment.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.settings.SettingsItemView;
import com.obrinex.ttsprts.app.view.component.settings.SettingsTitleItemView;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from the layout or the view has
    // another type. So fragment_settings must contain every one of these ids with these classes.
    target.superContainerView = Utils.findRequiredViewAsType(source, R.id.superContainerView, "field 'superContainerView'", FrameLayout.class);
    target.teamItemView = Utils.findRequiredViewAsType(source, R.id.teamItemView, "field 'teamItemView'", SettingsTitleItemView.class);
    target.notificationsItemView = Utils.findRequiredViewAsType(source, R.id.notificationsItemView, "field 'notificationsItemView'", SettingsItemView.class);
    target.termsItemView = Utils.findRequiredViewAsType(source, R.id.termsItemView, "field 'termsItemView'", SettingsItemView.class);
    target.policyItemView = Utils.findRequiredViewAsType(source, R.id.policyItemView, "field 'policyItemView'", SettingsItemView.class);
    target.loggedItemView = Utils.findRequiredViewAsType(source, R.id.loggedItemView, "field 'loggedItemView'", SettingsItemView.class);
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", TextView.class);
    target.sponsorsImageView = Utils.findRequiredViewAsType(source, R.id.sponsorsImageView, "field 'sponsorsImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // The target is cleared before the fields, so this guard catches any repeated unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the views. Code that runs after
    // unbind must not touch them.
    target.superContainerView = null;
    target.teamItemView = null;
    target.notificationsItemView = null;
    target.termsItemView = null;
    target.policyItemView = null;
    target.loggedItemView = null;
    target.versionTextView = null;
    target.sponsorsImageView = null;
  }
}
