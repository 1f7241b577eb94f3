/*
 * Positions table that replaces three holder factories of PositionsAdapter with Corbat versions:
 * the filter header, the plain header and each row. Layouts stay those of the base adapter, so
 * only how views are bound changes. Loading, refresh and filter handling all come from
 * PositionsTableFragment.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.positions;

import android.content.Context;
import android.view.View;

import com.obrinex.ttsprts.app.view.component.standings.PositionsAdapter;
import com.obrinex.ttsprts.app.view.component.standings.PositionsHeaderCorbatViewHolder;
import com.obrinex.ttsprts.app.view.component.standings.PositionsHeaderFilterCorbatViewHolder;
import com.obrinex.ttsprts.app.view.component.standings.PositionsHeaderFilterViewHolder;
import com.obrinex.ttsprts.app.view.component.standings.PositionsHeaderViewHolder;
import com.obrinex.ttsprts.app.view.component.standings.PositionsItemCorbatViewHolder;
import com.obrinex.ttsprts.app.view.component.standings.PositionsItemViewHolder;

public class PositionsCorbatTableFragment extends PositionsTableFragment {

    @Override
    protected PositionsAdapter getPositionsAdapter() {
        // PositionsTableFragment calls this once in onLoadView and then sets its filter listener
        // on the returned adapter, so the key chosen in the Corbat filter header still drives the
        // reload.
        return new PositionsAdapter(getContext()) {
            @Override
            protected PositionsHeaderFilterViewHolder getPositionsHeaderFilterViewHolder(View v, Context context) {
                return new PositionsHeaderFilterCorbatViewHolder(v, context);
            }

            @Override
            protected PositionsHeaderViewHolder getPositionsHeaderViewHolder(View v, Context context) {
                return new PositionsHeaderCorbatViewHolder(v, context);
            }

            @Override
            protected PositionsItemViewHolder getPositionsItemViewHolder(View v, Context context) {
                return new PositionsItemCorbatViewHolder(v, context);
            }
        };
    }
}
