/*
 * Lists competition sections, each row showing a section name above a horizontal strip of its
 * competitions. Every row holder owns one CompetitionsAdapter, created with the holder and reused
 * across binds, and bind() only swaps the name and the competition list. A tap travels from the
 * inner adapter to the holder's listener, then to the listener this adapter gives each holder, and
 * finally to the listener set through setListener. That last listener is read on each tap, so it
 * may be null or be replaced at any time.
 */
package com.obrinex.ttsprts.app.view.fragment.competition.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSCompetitionDTO;
import com.obrinex.ttsprts.app.model.TTSCompetitionSectionDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class CompetitionSectionsAdapter extends RecyclerView.Adapter<CompetitionSectionsAdapter.CompetitionKugaViewHolder> {

    private Context context;
    /**
     * Must not be set to null: getItemCount and onBindViewHolder call it directly.
     */
    private List<TTSCompetitionSectionDTO> items;
    private CompetitionSectionsAdapter.CompetitionAdapterListener listener;

    public List<TTSCompetitionSectionDTO> getItems() {
        return items;
    }

    public void setItems(List<TTSCompetitionSectionDTO> items) {
        this.items = items;
        // The whole list is redrawn; no per-item change events are sent.
        this.notifyDataSetChanged();
    }

    public CompetitionSectionsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public CompetitionSectionsAdapter.CompetitionKugaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.kuga_competition_sections, parent, false);
        CompetitionSectionsAdapter.CompetitionKugaViewHolder holder = new CompetitionSectionsAdapter.CompetitionKugaViewHolder(view, this.context);
        // Each holder gets a forwarding listener rather than the outer one, so a listener set
        // later still receives taps from holders made earlier.
        holder.setListener(new CompetitionSectionsAdapter.CompetitionAdapterListener() {
            @Override
            public void onTap(TTSCompetitionDTO competition) {
                if(CompetitionSectionsAdapter.this.listener != null) {
                    CompetitionSectionsAdapter.this.listener.onTap(competition);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CompetitionSectionsAdapter.CompetitionKugaViewHolder holder, int position) {
        TTSCompetitionSectionDTO item = this.items.get(position);
        holder.bind(item);
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public CompetitionSectionsAdapter.CompetitionAdapterListener getListener() {
        return listener;
    }

    public void setListener(CompetitionSectionsAdapter.CompetitionAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Inner (non-static) class, so it can refer to the outer adapter. Each instance styles its
     * title once, in the constructor.
     */
    public class CompetitionKugaViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleTextView)
        protected TextView titleTextVew;

        @BindView(R.id.lineView)
        protected View lineView;

        @BindView(R.id.recyclerView)
        protected RecyclerView recyclerView;

        private Context context;
        private CompetitionSectionsAdapter.CompetitionAdapterListener listener;
        private CompetitionsAdapter adapter;


        public void setListener(CompetitionSectionsAdapter.CompetitionAdapterListener listener) {
            this.listener = listener;
        }

        public CompetitionKugaViewHolder(View view, Context context) {
            super(view);
            this.context = context;

            ButterKnife.bind(this, view);

            // The title background has a light fill, square corners and a 1 px stroke, and the
            // same textDark(0.8) color is used for the stroke, the text and the line.
            GradientDrawable textViewBackground = new GradientDrawable();
            textViewBackground.setColor(TTColor.textLight());
            textViewBackground.setCornerRadius(TTDimensionsUtil.dpToPx(0));
            textViewBackground.setStroke(1, TTColor.textDark(0.8));
            titleTextVew.setBackground(textViewBackground);
            titleTextVew.setTextColor(TTColor.textDark(0.8));
            titleTextVew.setTextSize(10f);
            TTFont.applyFont(context, titleTextVew, TTFontVariable.regular);
            lineView.setBackgroundColor(TTColor.textDark(0.8));

            // One inner adapter per holder; when the holder is recycled, bind() replaces its list.
            adapter = new CompetitionsAdapter(context);
            adapter.setListener(new CompetitionsAdapter.CompetitionsAdapterListener() {
                @Override
                public void onTap(TTSCompetitionDTO competition) {
                    if(CompetitionKugaViewHolder.this.listener != null) {
                        CompetitionKugaViewHolder.this.listener.onTap(competition);
                    }
                }
            });
            // Competitions scroll horizontally within the row.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }

        public void bind(TTSCompetitionSectionDTO section) {
            this.titleTextVew.setText(section.getName());
            // The section's list is handed over as is, and CompetitionsAdapter keeps that
            // reference.
            this.adapter.setCompetitions(section.getCompetitions());
        }
    }

    public interface CompetitionAdapterListener {
        void onTap(TTSCompetitionDTO competition);
    }
}
