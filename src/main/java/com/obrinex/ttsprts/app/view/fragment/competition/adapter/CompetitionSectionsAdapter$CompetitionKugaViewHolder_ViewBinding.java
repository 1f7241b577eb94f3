/*
 * Binds the three views of a competition-section row (title text, separator line and inner list)
 * from the row layout, and construction fails if any of them is missing. unbind() nulls them and
 * throws on a second call.
 */
package com.obrinex.ttsprts.app.view.fragment.competition.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;

public class CompetitionSectionsAdapter$CompetitionKugaViewHolder_ViewBinding implements Unbinder {
  private CompetitionSectionsAdapter.CompetitionKugaViewHolder target;

  public CompetitionSectionsAdapter$CompetitionKugaViewHolder_ViewBinding(CompetitionSectionsAdapter.CompetitionKugaViewHolder target,
      View source) {
    this.target = target;

    target.titleTextVew = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextVew'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // The view under this id must be a RecyclerView, otherwise the lookup throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompetitionSectionsAdapter.CompetitionKugaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextVew = null;
    target.lineView = null;
    target.recyclerView = null;
  }
}
