/*
 * Shows the push creation fragment inside activity_add_push; unlike its sibling screens, it passes
 * no intent extras to the fragment.
 */
package com.obrinex.ttsprts.app.view.activity.push;

import android.os.Bundle;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.creator.AddPushFragment;
import com.obrinex.ttsprts.core.view.activity.TTGenericActivity;

public class AddPushActivity extends TTGenericActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_push);

        // Uses the overload without a Bundle, so the fragment gets no arguments.
        replaceFragmentWithBackStack(AddPushFragment.class, false);
    }

    @Override
    protected int getFragmentLayout() {
        // This id is lowercase, unlike the containerView id the match and team screens use.
        return R.id.containerview;
    }

}
