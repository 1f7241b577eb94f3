/*
 * Hosts the match detail fragment in activity_match_detail and hands it the launching intent's
 * extras unchanged.
 */
package com.obrinex.ttsprts.app.view.activity.match;

import android.os.Bundle;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSFixtureDTO;
import com.obrinex.ttsprts.app.view.fragment.match.MatchDetailFragment;
import com.obrinex.ttsprts.core.view.activity.TTGenericActivity;

public class MatchDetailActivity extends TTGenericActivity {


    private TTSFixtureDTO fixture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail);
        // setContentView runs first, so the containerView id returned by getFragmentLayout is
        // already in place when the fragment is added.
        replaceFragmentWithBackStack(MatchDetailFragment.class, false, getIntent().getExtras());

    }

    @Override
    protected int getFragmentLayout() {
        return R.id.containerView;
    }




    /**
     * Left empty, so this screen adds no back transition of its own.
     */
    @Override
    protected void overrideBackAnimation() {
    }
}
