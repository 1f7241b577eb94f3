/*
 * Lists a team's awards. onLoadView reads the team argument and sets a vertical layout manager.
 * The first visible() that finds a team builds the adapter and asks TTSTeamController for the
 * awards, which then fill the adapter.
 */
package com.obrinex.ttsprts.app.view.fragment.team.awards;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.team.TTSTeamController;
import com.obrinex.ttsprts.app.model.TTSItemDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.List;

public class TeamAwardsKugaFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    private TeamAwardsAdapter adapter;
    private TTSTeamDTO team;

    @Override
    protected void onLoadView() {
        super.onLoadView();

        if (getArguments() != null) {
            this.team = (TTSTeamDTO) getArguments().getSerializable("team");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void visible() {
        super.visible();

        // Without a team argument nothing is built or requested, on this call or any later
        // visible(), because team is only set in onLoadView.
        if (team == null) {
            return;
        }

        // A non-null adapter means a request was already made, so repeated visible() calls do not
        // request again.
        if (adapter != null) {
            return;
        }

        adapter = new TeamAwardsAdapter(getContext());
        // Attached before the request, so the list shows as empty rather than missing while the
        // call runs.
        recyclerView.setAdapter(adapter);

        new TTSTeamController(getContext()).awards(team, new TTResultListener<List<TTSItemDTO>>() {
            @Override
            public void success(List<TTSItemDTO> items) {
                adapter.load(items);
            }

            // On error the list stays empty and the next visible() call requests the awards again.
            @Override
            public void error(TTError error) {
                adapter = null;
            }
        });
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_team_awards;
    }

}
