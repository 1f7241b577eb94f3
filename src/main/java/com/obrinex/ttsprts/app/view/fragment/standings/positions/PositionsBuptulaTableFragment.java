/*
 * Positions table whose adapter builds each row with PositionsItemBuptulaViewHolder and leaves
 * headers and layouts to PositionsAdapter. PositionsTableFragment picks this adapter up through
 * getPositionsAdapter in onLoadView.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.positions;

import android.content.Context;
import android.view.View;

import com.obrinex.ttsprts.app.view.component.standings.PositionsAdapter;
import com.obrinex.ttsprts.app.view.component.standings.PositionsItemBuptulaViewHolder;
import com.obrinex.ttsprts.app.view.component.standings.PositionsItemViewHolder;

public class PositionsBuptulaTableFragment extends PositionsTableFragment {

    @Override
    protected PositionsAdapter getPositionsAdapter() {
        return new PositionsAdapter(getContext()) {
            @Override
            protected PositionsItemViewHolder getPositionsItemViewHolder(View v, Context context) {
                return new PositionsItemBuptulaViewHolder(v, context);
            }
        };
    }
}
