/*
 * Gives the detail table the corbat adapter by overriding getAdapter, so rows are built by
 * StatisticsDetailCorbatAdapter with this fragment's context.
 */
package com.obrinex.ttsprts.app.view.fragment.statistics.corbat;

import com.obrinex.ttsprts.app.view.component.statistics.corbat.StatisticsDetailCorbatAdapter;
import com.obrinex.ttsprts.app.view.component.statistics.detail.StatisticsDetailAdapter;
import com.obrinex.ttsprts.app.view.fragment.statistics.StatisticsDetailTableFragment;

public class StatisticsDetailTableCorbatFragment extends StatisticsDetailTableFragment {

    @Override
    protected StatisticsDetailAdapter getAdapter() {
        return new StatisticsDetailCorbatAdapter(getContext());
    }
}
