/*
 * Shows a team's home fragment when the intent carries a serialized team under "team". It tints
 * the toolbar with the team's color and titles it from the fragment. Without a team, no fragment
 * is added and the toolbar gets only the default style, with no title loaded.
 */
package com.obrinex.ttsprts.app.view.activity.team;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.view.fragment.team.home.TeamHomeBuptulaFragment;
import com.obrinex.ttsprts.core.manager.style.TTCStyle;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.view.activity.TTGenericActivity;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;

public class TeamDetailActivity extends TTGenericActivity {

    private TTSTeamDTO team;
    /**
     * Stays null when no team was passed; getPageTitle depends on it being set.
     */
    private TTGenericFragment fragment;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbarTitleTextView)
    protected TextView toolbarTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_team_detail);
        ButterKnife.bind(this);

        if(getIntent() != null) {
            // The cast expects a TTSTeamDTO under this key; a missing key leaves team null.
            team = (TTSTeamDTO) getIntent().getSerializableExtra("team");
        }

        if(team != null) {
            fragment = (TTGenericFragment) replaceFragmentWithBackStack(TeamHomeBuptulaFragment.class, false, getIntent().getExtras());
        }

        // The default styling runs first; a team color, when present, restyles the toolbar on top
        // of it.
        TTCStyle.current().setupToolbar(toolbar, this);
        if(team != null && team.getColor() != null) {
            // byHex turns the team's hex color string into the color passed to the toolbar.
            TTCStyle.current().setupToolbar(toolbar, TTColor.getInstance().byHex(team.getColor()), this);
        }
        if(fragment != null) {
            // The fragment check comes first because getPageTitle reads fragment with no null
            // check; this call passes the application context, while the toolbar calls pass the
            // activity.
            TTCStyle.current().loadTitleTextView(toolbarTitleTextView, getPageTitle(), getApplicationContext());
        }
    }

    /**
     * Callers must only call this after onCreate has added the fragment.
     */
    public String getPageTitle() {
        return fragment.getTitle();
    }

    @Override
    protected int getFragmentLayout() {
        return R.id.containerView;
    }
}
