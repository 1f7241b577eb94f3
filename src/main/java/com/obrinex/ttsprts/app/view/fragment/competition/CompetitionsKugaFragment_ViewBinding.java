package com.obrinex.ttsprts.app.view.fragment.competition;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

/**
 * Binds recyclerView from the inflated view. unbind clears it and may run once; a second call
 * throws IllegalStateException.
 */
public class CompetitionsKugaFragment_ViewBinding implements Unbinder {
  private CompetitionsKugaFragment target;

  public CompetitionsKugaFragment_ViewBinding(CompetitionsKugaFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompetitionsKugaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
