/*
 * Feeds teams into TeamViewHolder cards. It can show the first card with a larger cover layout.
 * setTeams sets both the list and the showLarge flag. getItemViewType turns that flag into type 1
 * for position 0 and type 2 for everything else, and onCreateViewHolder picks team_cover_vh or
 * team_vh from the type. Both layouts go into the same TeamViewHolder, so each must contain the
 * cover, shield and overlay views it binds.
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

public class TeamSelectorFullAdapter extends RecyclerView.Adapter<TeamViewHolder> {

    public interface TeamSelectorListener {
        void onSelect(TTSTeamDTO team);
    }

    /**
     * Read by getItemViewType on every call, so it changes how position 0 looks only when the list
     * is laid out again.
     */
    private boolean showLarge;
    private List<TTSTeamDTO> teams;
    private TeamSelectorListener listener;

    public void setListener(TeamSelectorListener listener) {
        this.listener = listener;
    }

    public TeamSelectorFullAdapter(Context context) {
        this.context = context;
        this.teams = new ArrayList<>();
    }

    public List<TTSTeamDTO> getTeams() {
        return teams;
    }

    public void setTeams(List<TTSTeamDTO> teams, boolean showLarge) {
        this.showLarge = showLarge;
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
    public int getItemViewType(int position) {
        // For example, with showLarge true the list's types are 1, 2, 2, …; with it false every
        // position is type 2.
        if ((position == 0) && showLarge) {
            return 1;
        }
        return 2;
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Any type other than 1 falls back to the regular layout.
        int layoutID = (viewType == 1) ? R.layout.team_cover_vh : R.layout.team_vh;

        View view = inflater.inflate(layoutID, parent, false);
        return new TeamViewHolder(getContext(), view);
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        holder.setup(teams.get(position));
        // Every bind passes the current listener, so cards pick up a new one as they are rebound.
        holder.setListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null team list yields zero items rather than an exception.
        if (teams == null) {
            return 0;
        }
        return teams.size();
    }


}
