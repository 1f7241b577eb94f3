/*
 * Lists the involved teams in a three-column grid, and a tap opens TeamDetailActivity with that
 * team as the "team" extra. The teams are reloaded each time visible() is called. If the session's
 * team is among them, it moves to the front and fills the whole first row.
 */
package com.obrinex.ttsprts.app.view.fragment.team;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.team.TTSTeamController;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.activity.team.TeamDetailActivity;
import com.obrinex.ttsprts.app.view.component.team.TeamSelectorFullAdapter;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.List;

public class TeamSelectorCollectionFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    private TeamSelectorFullAdapter adapter;

    /**
     * Read by the span lookup: when true, position 0 spans all 3 columns. It starts true and is
     * reset on each load to whether the session team was found.
     */
    private boolean showLarge = true;

    @Override
    protected void onLoadView() {
        super.onLoadView();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 && showLarge) {
                    return 3;
                } else return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new TeamSelectorFullAdapter(getContext());
        adapter.setListener(new TeamSelectorFullAdapter.TeamSelectorListener() {
            @Override
            public void onSelect(TTSTeamDTO team) {
                Intent i = new Intent(getActivity(), TeamDetailActivity.class);
                i.putExtra("team", team);
                startActivity(i);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void visible() {
        super.visible();
        call();
    }

    public void call() {
        // Errors go to showError. A success recomputes showLarge and the order before handing the
        // list to the adapter.
        new TTSTeamController(getContext()).allInvolved(new TTResultListener<List<TTSTeamDTO>>() {
            @Override
            public void success(List<TTSTeamDTO> response) {
                showLarge = false;
                TTSTeamDTO selected = null;
                // Teams are matched by team ID, not by object identity, and the last match wins.
                for (TTSTeamDTO teamDTO: response) {
                    if (TeamSession.getInstance().getTeam() != null && TeamSession.getInstance().getTeam().getTeamID().equals(teamDTO.getTeamID())) {
                        showLarge = true;
                        selected = teamDTO;
                    }
                }

                // Example: if the session team sits at index 4, it is removed and inserted at
                // index 0, and the other teams keep their relative order.
                if (selected != null) {
                    response.remove(selected);
                    response.add(0, selected);
                }

                // The same flag goes to the adapter and to the span lookup, so both agree on
                // whether the first cell is large.
                adapter.setTeams(response, showLarge);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(TTError error) {
                showError(error);
            }
        });
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_team_selector_collection;
    }
}
