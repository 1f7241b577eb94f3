/*
 * Binds the six annotated views of TeamHomeBuptulaFragment from the inflated root and clears them
 * again on unbind, which may be called only once. A missing or mistyped id makes the constructor
 * throw.
 */
package com.obrinex.ttsprts.app.view.fragment.team.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.component.LinksView;
import com.obrinex.ttsprts.app.view.component.match.informationView.IconInformationView;

public class TeamHomeBuptulaFragment_ViewBinding implements Unbinder {
  private TeamHomeBuptulaFragment target;

  public TeamHomeBuptulaFragment_ViewBinding(TeamHomeBuptulaFragment target, View source) {
    this.target = target;

    target.shieldImageView = Utils.findRequiredViewAsType(source, R.id.shieldImageView, "field 'shieldImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.linksView = Utils.findRequiredViewAsType(source, R.id.linksView, "field 'linksView'", LinksView.class);
    // lineView is declared as a plain View, so it is looked up without a type cast.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.stadiumIconView = Utils.findRequiredViewAsType(source, R.id.stadiumIconView, "field 'stadiumIconView'", IconInformationView.class);
    target.teamButton = Utils.findRequiredViewAsType(source, R.id.teamButton, "field 'teamButton'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamHomeBuptulaFragment target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shieldImageView = null;
    target.titleTextView = null;
    target.linksView = null;
    target.lineView = null;
    target.stadiumIconView = null;
    target.teamButton = null;
  }
}
