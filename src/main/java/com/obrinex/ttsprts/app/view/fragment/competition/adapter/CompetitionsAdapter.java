/*
 * Shows competitions as image tiles and reports which one was tapped. Each holder keeps the
 * competition it was last bound to. Its click listener passes that object to the listener this
 * adapter installed, which forwards it to the listener set through setListener if there is one.
 * The item layout comes from getLayout(), so a subclass can change it while keeping the binding
 * logic.
 */
package com.obrinex.ttsprts.app.view.fragment.competition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.core.util.TTColor;

import java.util.ArrayList;
import java.util.List;

public class CompetitionsAdapter extends RecyclerView.Adapter<CompetitionsAdapter.CompetitionViewHolder> {

    private Context context;
    /**
     * Must not be null: getItemCount and onBindViewHolder use it directly.
     */
    private List<TTSCompetitionDTO> competitions;

    private CompetitionsAdapterListener listener;

    public List<TTSCompetitionDTO> getCompetitions() {
        return competitions;
    }

    public void setCompetitions(List<TTSCompetitionDTO> competitions) {
        this.competitions = competitions;
        // Every item is redrawn after the reference is swapped.
        this.notifyDataSetChanged();
    }

    public CompetitionsAdapter(Context context) {
        this.context = context;
        this.competitions = new ArrayList<>();
    }

    @Override
    public CompetitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(this.getLayout(), parent, false);
        CompetitionsAdapter.CompetitionViewHolder holder = new CompetitionsAdapter.CompetitionViewHolder(view, this.context);
        holder.setListener(new CompetitionsAdapterListener() {
            @Override
            public void onTap(TTSCompetitionDTO competition) {
                if(CompetitionsAdapter.this.listener != null) {
                    CompetitionsAdapter.this.listener.onTap(competition);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CompetitionsAdapter.CompetitionViewHolder holder, int position) {
        TTSCompetitionDTO competition = this.competitions.get(position);
        holder.bind(competition);
    }



    @Override
    public int getItemCount() {
        return this.competitions.size();
    }

    public CompetitionsAdapterListener getListener() {
        return listener;
    }

    public void setListener(CompetitionsAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Overridable item layout; it must still contain views with ids containerView and imageView,
     * which the holder binds when it is created.
     */
    protected int getLayout() {
        return R.layout.kuga_competition;
    }

    public class CompetitionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.containerView)
        protected ConstraintLayout containerView;

        @BindView(R.id.imageView)
        protected ImageView imageView;

        private Context context;
        private CompetitionsAdapterListener listener;
        /**
         * Last bound competition; null until bind() runs, so a tap before that passes null.
         */
        private TTSCompetitionDTO competition;


        public CompetitionsAdapterListener getListener() {
            return listener;
        }

        public void setListener(CompetitionsAdapterListener listener) {
            this.listener = listener;
        }

        public CompetitionViewHolder(View view, Context context) {
            super(view);
            this.context = context;

            ButterKnife.bind(this, view);

            this.containerView.setBackgroundColor(TTColor.textLight());

            // The whole item view is clickable, not just the image.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(CompetitionViewHolder.this.listener != null) {
                        CompetitionViewHolder.this.listener.onTap(CompetitionViewHolder.this.competition);
                    }
                }
            });
        }

        public void bind(TTSCompetitionDTO competition) {
            this.competition = competition;
            // Cleared first so a recycled holder does not show the previous competition's image
            // while loading, or when the new competition has no URL.
            this.imageView.setImageDrawable(null);
            if(competition.getImageURL() != null) {
                // Glide loads the image asynchronously into the view.
                Glide.with(this.context).load(competition.getImageURL()).into(this.imageView);
            }
        }
    }

    public interface CompetitionsAdapterListener {
        void onTap(TTSCompetitionDTO competition);
    }
}
