/*
 * Feeds a list of award items to a RecyclerView, one TeamAwardsKugaViewHolder per item. The list
 * starts empty and is replaced whole through load().
 */
package com.obrinex.ttsprts.app.view.fragment.team.awards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSItemDTO;

import java.util.ArrayList;
import java.util.List;

public class TeamAwardsAdapter extends RecyclerView.Adapter<TeamAwardsKugaViewHolder> {

    private Context context;
    private List<TTSItemDTO> items;

    public TeamAwardsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public TeamAwardsKugaViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated with the parent's context, while the holder receives the adapter's
        // context, which it uses for fonts and image loading.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.kuga_award_vh, viewGroup, false);
        return new TeamAwardsKugaViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(TeamAwardsKugaViewHolder viewHolder, int i) {
        viewHolder.bind(items.get(i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the given list itself and redraws all rows. items must not be null, as getItemCount
     * calls size() on it.
     */
    public void load(List<TTSItemDTO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
