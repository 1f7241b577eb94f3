/*
 * Shows a team's players grouped into sticky-header sections. After the view loads, it installs
 * the layout manager and adapter, and routes row taps to TeamPlayerDetailActivity. Each `visible`
 * call fetches the players again. The team comes from the "team" argument, or else from
 * TeamSession. On success, the result is converted to sections and handed to the adapter; on
 * error, a toast is shown.
 */
package com.obrinex.ttsprts.app.view.fragment.team.teamplayers;

import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.team.TTSTeamController;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;
import com.obrinex.ttsprts.app.model.TTSPlayerSectionDTO;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.model.TTSTeamPlayersDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.activity.team.TeamPlayerDetailActivity;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import java.util.List;

import org.zakariya.stickyheaders.StickyHeaderLayoutManager;

public class TeamPlayersTableFragment extends TTButterKnifeGenericFragment {

  @BindView(R.id.recyclerView)
  protected RecyclerView recyclerView;

  private TeamPlayersSectioningAdapter adapter;

  private List<TTSPlayerSectionDTO> sections;

  // Lifecycle

  @Override
  protected int getMainLayout() {
    return R.layout.fragment_team_players_table;
  }

  @Override
  protected void onLoadView() {
    super.onLoadView();

    recyclerView.setBackgroundColor(TTColor.textLight());
    // SectioningAdapter headers only stick to the top when paired with this layout manager.
    recyclerView.setLayoutManager(new StickyHeaderLayoutManager());

    // `getAdapter` is an overridable factory, so a subclass can supply its own adapter subclass.
    // It runs once per `onLoadView`.
    adapter = getAdapter();
    adapter.setListener(new TeamPlayersSectioningAdapter.TeamPlayersSectioningAdapterListener() {
      @Override
      public void onTap(TTSPlayerDTO player) {
        Intent i = new Intent(getContext(), TeamPlayerDetailActivity.class);
        // This overload only compiles because TTSPlayerDTO is Serializable. The detail activity
        // reads the player back under the key "player".
        i.putExtra("player", player);
        startActivity(i);
      }
    });
    recyclerView.setAdapter(adapter);
  }

  protected TeamPlayersSectioningAdapter getAdapter() {
    return new TeamPlayersSectioningAdapter(getContext());
  }

  @Override
  public void visible() {
    super.visible();
    // The data is refetched every time the fragment becomes visible, not only on the first load.
    call();
  }

  // Private methods

  private void call() {
    // The fragment argument takes precedence. The session team is only a fallback, and if neither
    // exists, no request is made.
    TTSTeamDTO team = null;

    if (getArguments() != null) {
      team = (TTSTeamDTO) getArguments().getSerializable("team");
    }

    if (team == null) {
      team = TeamSession.getInstance().getTeam();
    }

    if (team == null) return;

    new TTSTeamController(getContext()).teamPlayers(team, new TTResultListener<TTSTeamPlayersDTO>() {
      @Override
      public void success(TTSTeamPlayersDTO teamPlayers) {
        // The sections are kept in a field, and `load` pushes them to the adapter, replacing any
        // previous list.
        sections = teamPlayers.toSections();
        load();
      }

      @Override
      public void error(TTError error) {
        // getContext is null once the fragment is detached, so the toast is skipped if the request
        // fails after the user has left.
        if (getContext() != null) {
          Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }

      }
    });
  }

  private void load() {
    adapter.setItems(sections);
  }
}
