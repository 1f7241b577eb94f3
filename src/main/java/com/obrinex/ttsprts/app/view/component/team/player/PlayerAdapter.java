/*
 * RecyclerView adapter that shows one row per player using the team_player_vh layout. Every row is
 * drawn with the single team colour given at construction. setPlayers swaps the whole list and
 * redraws every row.
 */
package com.obrinex.ttsprts.app.view.component.team.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSPlayerDTO;

import java.util.ArrayList;
import java.util.List;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerViewHolder>{

    private Context context;
    private int teamColor;
    /**
     * Starts as an empty list so getItemCount works before setPlayers is called.
     */
    private List<TTSPlayerDTO> players = new ArrayList<>();

    public PlayerAdapter(Context context, int teamColor) {
        this.context = context;
        this.teamColor = teamColor;
    }

    @NonNull
    @Override
    public PlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.team_player_vh, parent, false);
        return new PlayerViewHolder(itemView, this.context);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerViewHolder holder, int position) {
        // The same teamColor is passed on every bind; it cannot change after construction.
        holder.setup(this.players.get(position), this.teamColor);
    }

    @Override
    public int getItemCount() {
        // Guards against setPlayers(null), which then shows no rows.
        return this.players == null ? 0 : this.players.size();
    }

    /**
     * Keeps the caller's list by reference, and notifyDataSetChanged rebinds every visible row.
     */
    public void setPlayers(List<TTSPlayerDTO> players){
        this.players = players;
        notifyDataSetChanged();
    }
}
