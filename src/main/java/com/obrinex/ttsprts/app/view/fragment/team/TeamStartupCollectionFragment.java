/*
 * Startup step where the user picks a team. A three-column grid shows a header view across the
 * first row, followed by the selectable teams, one per column. Tapping a team stores it in
 * TeamSession and advances the creator flow. A select_team_bg drawable is used as the background
 * when one exists. Teams load once, when the view loads; on an error a dialog that cannot be
 * dismissed offers only a retry, which repeats the request.
 */
package com.obrinex.ttsprts.app.view.fragment.team;

import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.negusoft.compountadapter.recyclerview.AdapterGroup;
import com.negusoft.compountadapter.recyclerview.SingleAdapter;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.TTApplication;
import com.obrinex.ttsprts.app.controller.team.TTSTeamController;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.component.team.HeaderTeamSelectView;
import com.obrinex.ttsprts.app.view.component.team.TeamSelectorAdapter;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTSectionFragment;

import java.util.List;

public class TeamStartupCollectionFragment extends TTSectionFragment {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;

    private HeaderTeamSelectView headerTeamSelectView;
    private TeamSelectorAdapter adapter;

    /**
     * Joins the single header item and the team adapter, so position 0 is the header and teams
     * start at position 1.
     */
    private AdapterGroup adapterGroup;

    @Override
    protected void onLoadView() {
        // getIdentifier returns 0 when no drawable of that name exists in the package, so the
        // background image is skipped in that case.
        int bg = getResources().getIdentifier("select_team_bg","drawable", getContext().getPackageName());
        if( bg > 0 ) {
            Glide.with(getContext()).load(bg).into(backgroundImageView);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header, which takes all three columns. Each team cell takes
                // one, so teams fill three per row.
                if (position == 0) {
                    return 3;
                } else return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        headerTeamSelectView = new HeaderTeamSelectView(getContext());
        adapterGroup = new AdapterGroup();
        adapterGroup.addAdapter(SingleAdapter.create(headerTeamSelectView));
        adapter = new TeamSelectorAdapter(getContext());
        adapter.setListener(new TeamSelectorAdapter.TeamSelectorListener() {
            @Override
            public void onSelect(TTSTeamDTO team) {
                // The choice is stored with the application context rather than the fragment's
                // before the creator flow moves on to its next step.
                TeamSession.getInstance().setTeam(team, TTApplication.getContext());
                TTCreatorManager.getInstance().getFlow().next();
            }
        });
        adapterGroup.addAdapter(adapter);
        recyclerView.setAdapter(adapterGroup);

        call();
    }

    public void call() {
        new TTSTeamController(getContext()).allSelecteableInvolved(new TTResultListener<List<TTSTeamDTO>>() {
            @Override
            public void success(List<TTSTeamDTO> response) {
                adapter.setTeams(response);
                // The group is notified, not the team adapter, because the group is what the
                // RecyclerView holds.
                adapterGroup.notifyDataSetChanged();
            }

            @Override
            public void error(TTError error) {
                // No dialog is shown once the fragment has no context.
                if (getContext() == null) {
                    return;
                }
                // The dialog cannot be cancelled and has only the retry button, so it is left only
                // by retrying. Each retry is a fresh call() that shows a new dialog if it fails
                // again.
                new AlertDialog.Builder(getContext())
                        .setTitle(error.getTitle())
                        .setMessage(error.getMessage())
                        .setCancelable(false)
                        .setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                call();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_team_startup_collection;
    }
}
