/*
 * Binds the extra links view of the ES player row on top of the shared player-row bindings. The
 * constructor lets the parent binding look up the common views first, then finds the links view.
 * Unbind clears this class's target, nulls the links field and then hands off to the parent, so a
 * second unbind throws.
 */
package com.obrinex.ttsprts.app.view.fragment.team.teamplayers;

import android.view.View;

import butterknife.internal.Utils;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.component.LinksView;

public class ESTeamPlayersTableFragment$ESItemViewHolder_ViewBinding extends PlayerItemViewHolder_ViewBinding {
    private ESTeamPlayersTableFragment.ESItemViewHolder target;

    public ESTeamPlayersTableFragment$ESItemViewHolder_ViewBinding(ESTeamPlayersTableFragment.ESItemViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.linksView = Utils.findRequiredViewAsType(source, R.id.linksView, "field 'linksView'", LinksView.class);
    }

    @Override
    public void unbind() {
        ESTeamPlayersTableFragment.ESItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linksView = null;

        super.unbind();
    }
}
