/*
 * Connects a game configuration view holder to the views in its item layout. The constructor looks
 * up six views by id in the given root view and stores each one, cast to its type, in the holder's
 * fields. unbind clears those fields again. The binding keeps a reference to the holder until
 * unbind runs, so unbind can succeed only once.
 */
package com.obrinex.ttsprts.app.view.fragment.login.onboarding.esports.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.esports.AddButton;
import com.obrinex.ttsprts.app.view.component.esports.ESHeaderSelectionView;

public class ESSelectGameAdapter$ESGameConfigurationViewHolder_ViewBinding implements Unbinder {
  private ESSelectGameAdapter.ESGameConfigurationViewHolder target;

  public ESSelectGameAdapter$ESGameConfigurationViewHolder_ViewBinding(ESSelectGameAdapter.ESGameConfigurationViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // expected class. The quoted text names the field in that error message.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", ESHeaderSelectionView.class);
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.coverImageView, "field 'coverImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.addButton, "field 'addButton'", AddButton.class);
    target.teamsContainerView = Utils.findRequiredViewAsType(source, R.id.teamsContainerView, "field 'teamsContainerView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ESSelectGameAdapter.ESGameConfigurationViewHolder target = this.target;
    // A second call finds target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.headerView = null;
    target.coverImageView = null;
    target.titleTextView = null;
    target.addButton = null;
    target.teamsContainerView = null;
  }
}
