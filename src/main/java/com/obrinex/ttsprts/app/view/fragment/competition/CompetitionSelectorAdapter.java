/*
 * Feeds a RecyclerView with competition banner rows for the selector dialog. Each row holder keeps
 * the competition it was last bound to and reports it on tap through a relay listener set in
 * onCreateViewHolder. The relay forwards to whatever listener the adapter holds at that moment.
 * setCompetitions replaces the competitions as a whole and triggers a full refresh.
 */
package com.obrinex.ttsprts.app.view.fragment.competition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;

import java.util.ArrayList;
import java.util.List;

public class CompetitionSelectorAdapter extends RecyclerView.Adapter<CompetitionSelectorAdapter.CompetitionSelectorViewHolder> {

    /**
     * Starts empty, so getItemCount returns zero before any setCompetitions call.
     */
    private List<TTSCompetitionDTO> competitions = new ArrayList<>();
    private CompetitionSelectorPopupFragment.OnCompetitionChangedListener listener;
    /**
     * Context passed in by the owner; row holders use it for Glide image loads instead of the
     * parent's context.
     */
    private Context context;

    public CompetitionSelectorAdapter(Context context){
        this.context = context;
    }

    public void setListener(CompetitionSelectorPopupFragment.OnCompetitionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the list the adapter is showing, not a copy, so changes to it need a notify call to
     * appear.
     */
    public List<TTSCompetitionDTO> getCompetitions() {
        return competitions;
    }

    public void setCompetitions(List<TTSCompetitionDTO> competitions) {
        // The list is kept by reference and the whole data set is redrawn.
        this.competitions = competitions;
        notifyDataSetChanged();
    }

    @Override
    public CompetitionSelectorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.competition_selector_item, parent, false);
        CompetitionSelectorViewHolder viewHolder = new CompetitionSelectorViewHolder(itemView, context);
        // The relay reads the adapter's listener at tap time, so a listener set after the holders
        // were created still receives taps. When no listener is set, taps are dropped.
        viewHolder.setListener(new CompetitionSelectorPopupFragment.OnCompetitionChangedListener() {
            @Override
            public void onChange(TTSCompetitionDTO competition) {
                if (CompetitionSelectorAdapter.this.listener != null) {
                    listener.onChange(competition);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CompetitionSelectorViewHolder holder, int position) {
        holder.bind(this.competitions.get(position));
    }

    @Override
    public int getItemCount() {
        return competitions.size();
    }

    class CompetitionSelectorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        protected ImageView imageView;

        private Context context;

        private TTSCompetitionDTO competition;

        private CompetitionSelectorPopupFragment.OnCompetitionChangedListener listener;

        public void setListener(CompetitionSelectorPopupFragment.OnCompetitionChangedListener listener) {
            this.listener = listener;
        }

        public CompetitionSelectorViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored before the first bind, while no competition is stored, or
                    // when no listener is set.
                    if (CompetitionSelectorViewHolder.this.competition != null && CompetitionSelectorViewHolder.this.listener != null) {
                        listener.onChange(CompetitionSelectorViewHolder.this.competition);
                    }
                }
            });
        }

        public void bind(TTSCompetitionDTO competition) {
            this.competition = competition;
            if (competition.getBannerURL() != null) {
                Glide.with(context).load(competition.getBannerURL()).into(imageView);
            }
        }

    }

}
