/*
 * Feeds a list of teams into TeamRoundedViewHolder cells. Each cell is inflated from
 * team_rounded_vh with the adapter's stored context. On every bind the adapter passes the cell its
 * team and the current listener.
 */
package com.obrinex.ttsprts.app.view.component.team;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;

import java.util.ArrayList;
import java.util.List;

public class TeamSelectorAdapter extends RecyclerView.Adapter<TeamRoundedViewHolder> {

    /**
     * Starts as an empty list. setTeams only swaps the reference and sends no change notification
     * from here.
     */
    private List<TTSTeamDTO> teams;
    private TeamSelectorListener listener;

    /**
     * Callback for a tapped cell; it receives the team that cell was last bound to.
     */
    public interface TeamSelectorListener {
        void onSelect(TTSTeamDTO team);
    }

    public void setListener(TeamSelectorListener listener) {
        this.listener = listener;
    }

    public TeamSelectorAdapter(Context context) {
        this.context = context;
        this.teams = new ArrayList<>();
    }

    public List<TTSTeamDTO> getTeams() {
        return teams;
    }

    public void setTeams(List<TTSTeamDTO> teams) {
        this.teams = teams;
    }

    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public TeamRoundedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than parent's, so setContext changes which
        // context later cells use.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.team_rounded_vh, parent, false);
        return new TeamRoundedViewHolder(getContext(), view);
    }

    @Override
    public void onBindViewHolder(TeamRoundedViewHolder holder, int position) {
        holder.setup(teams.get(position));
        // The listener is handed over on each bind, so calling setListener after cells exist
        // reaches them only as they are rebound.
        holder.setListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list, for example after setTeams(null), shows as zero items instead of failing.
        if (teams == null) {
            return 0;
        }
        return teams.size();
    }


}
