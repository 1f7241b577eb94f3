/*
 * Gives TTCModuleActivity the player detail fragment, with the intent extras as its arguments, and
 * returns false from customOnBack.
 */
package com.obrinex.ttsprts.app.view.activity.team;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.app.view.fragment.team.teamplayers.TeamPlayerDetailCorbatFragment;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;

public class TeamPlayerDetailActivity extends TTCModuleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing beyond the parent's onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean customOnBack() {
        return false;
    }

    @Override
    protected Fragment getFragment() {
        // Each call builds a new instance and sets the extras before returning it, so the
        // arguments are in place before the fragment is attached.
        TeamPlayerDetailCorbatFragment teamPlayerDetailCorbatFragment = new TeamPlayerDetailCorbatFragment();
        teamPlayerDetailCorbatFragment.setArguments(getIntent().getExtras());
        return teamPlayerDetailCorbatFragment;
    }
}
