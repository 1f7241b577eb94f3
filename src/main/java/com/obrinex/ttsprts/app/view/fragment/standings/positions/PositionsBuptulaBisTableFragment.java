/*
 * Uses the positions table from its parent but replaces the adapter. Rows are built with
 * PositionsItemBuptulaViewHolder, and both the header and the row views are inflated from the bis
 * layouts.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.positions;

import android.content.Context;
import android.view.View;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.component.standings.PositionsAdapter;
import com.obrinex.ttsprts.app.view.component.standings.PositionsItemBuptulaViewHolder;
import com.obrinex.ttsprts.app.view.component.standings.PositionsItemViewHolder;

public class PositionsBuptulaBisTableFragment extends PositionsBuptulaTableFragment {

    @Override
    protected PositionsAdapter getPositionsAdapter() {
        // This replaces the parent's adapter rather than extending it, so the Buptula row holder
        // is supplied again here; only the two layout hooks differ from
        // PositionsBuptulaTableFragment.
        return new PositionsAdapter(getContext()) {
            @Override
            protected PositionsItemViewHolder getPositionsItemViewHolder(View v, Context context) {
                return new PositionsItemBuptulaViewHolder(v, context);
            }

            @Override
            protected int getHeaderLayout() {
                return R.layout.position_header_buptula_bis;
            }

            @Override
            protected int getItemLayout() {
                return R.layout.position_table_item_buptula_bis;
            }
        };
    }
}
