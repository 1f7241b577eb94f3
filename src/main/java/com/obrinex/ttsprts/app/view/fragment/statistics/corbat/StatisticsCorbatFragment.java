/*
 * Makes the statistics screen use the corbat group fragment for its groups by overriding the
 * factory method.
 */
package com.obrinex.ttsprts.app.view.fragment.statistics.corbat;

import com.obrinex.ttsprts.app.view.fragment.statistics.StatisticsFragment;
import com.obrinex.ttsprts.app.view.fragment.statistics.StatisticsGroupFragment;

public class StatisticsCorbatFragment extends StatisticsFragment {

    @Override
    protected StatisticsGroupFragment createGroupFragment() {
        return new StatisticsGroupCorbatFragment();
    }
}
