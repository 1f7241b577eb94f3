/*
 * Hosts the statistics detail fragment in activity_statistics_detail, passes it the intent extras,
 * and leaves the back animation hook empty.
 */
package com.obrinex.ttsprts.app.view.activity.statistics;

import android.os.Bundle;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.statistics.StatisticsDetailFragment;
import com.obrinex.ttsprts.core.view.activity.TTGenericActivity;

public class StatisticsDetailActivity extends TTGenericActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_detail);

        // This runs after setContentView, so the contentView container named by getFragmentLayout
        // is already inflated.
        replaceFragmentWithBackStack(StatisticsDetailFragment.class, false, getIntent().getExtras());
    }

    @Override
    protected int getFragmentLayout() {
        return R.id.contentView;
    }

    @Override
    protected void overrideBackAnimation() {

    }
}
