/*
 * Lists the presentations included in an event detail, each as a row with a colored dot, a title
 * and a subtitle. The adapter holds the list and replaces it through update. The inner holder
 * styles its views once, when it is created, using the adapter's context for fonts. Each bind then
 * writes the presentation name and date.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class IncludedPresentationsAdapter extends RecyclerView.Adapter<IncludedPresentationsAdapter.IncludedPresentationViewHolder> {

    private Context context;
    private List<EventDetailItemDTO.IncludedPresentationDTO> items;

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public IncludedPresentationsAdapter(Context context, List<EventDetailItemDTO.IncludedPresentationDTO> items) {
        this.context = context;
        this.items = items;
    }

    public IncludedPresentationsAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void update(List<EventDetailItemDTO.IncludedPresentationDTO> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IncludedPresentationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.included_presentation_item, parent, false);
        return new IncludedPresentationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IncludedPresentationViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This is a non-static inner class so its constructor can reach the adapter's context field
     * when applying fonts.
     */
    class IncludedPresentationViewHolder extends RecyclerView.ViewHolder {

        private View dotView;
        private TextView titleTV;
        private TextView subtitleTV;

        IncludedPresentationViewHolder(@NonNull View itemView) {
            super(itemView);
            this.dotView = itemView.findViewById(R.id.dotView);
            this.titleTV = itemView.findViewById(R.id.titleTV);
            this.subtitleTV = itemView.findViewById(R.id.subtitleTV);

            titleTV.setTextColor(TTColor.textDark());
            titleTV.setTextSize(14f);
            TTFont.applyFont(context, titleTV, TTFontVariable.light);

            subtitleTV.setTextColor(TTColor.textDark(0.4));
            subtitleTV.setTextSize(14f);
            TTFont.applyFont(context, subtitleTV, TTFontVariable.light);

            // The cast requires the layout to give dotView a GradientDrawable background. Coloring
            // it once here is enough because the dot color does not depend on the item.
            GradientDrawable background = (GradientDrawable) dotView.getBackground();
            background.setColor(TTColor.secondary());
        }

        void bind(EventDetailItemDTO.IncludedPresentationDTO item){
            // Text is cleared first because recycled holders keep the previous row's text. Without
            // this, a presentation with a null date would show the date of an earlier row.
            titleTV.setText("");
            subtitleTV.setText("");

            if(item.getPresentationName() != null) titleTV.setText(item.getPresentationName());
            if(item.getDate() != null) subtitleTV.setText(item.getDate());
        }
    }
}
