/*
 * Shows a list of filter choices as rows with a title, a team image and a round check indicator,
 * and tracks which choices are selected. A row click in FilterItemHolder flips the item's selected
 * flag and repaints the indicator. It then calls the listener attached in onCreateViewHolder,
 * which keeps the item with an empty ID and the other items mutually exclusive by clearing flags
 * in the shared items list and notifying the changed rows. Callers read the outcome through
 * getSelectedItems.
 */
package com.obrinex.ttsprts.app.view.component.statistics.detail;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.statistics.TTSFilterItem;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterItemHolder> {

    private Context context;
    /**
     * After setItems this is the caller's list itself, so selection flags changed here are visible
     * to whoever passed it in; it must not be null, since getItemCount and binding read it
     * directly.
     */
    private List<TTSFilterItem> items;

    public FilterAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public List<TTSFilterItem> getItems() {
        return items;
    }

    public void setItems(List<TTSFilterItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public FilterItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_holder, parent, false);
        FilterItemHolder holder = new FilterItemHolder(v);
        holder.setListener(new FilterItemListener() {
            @Override
            public void onSelectChange(TTSFilterItem item, boolean selected) {
                // An item with an empty ID acts as "all": selecting it clears every other item
                if (item.getItemID() != null && item.getItemID().length() == 0) {
                    // This runs whether the empty-ID item was just selected or deselected. With
                    // [all "", A, B] and A selected, clicking "all" marks it selected, and this
                    // loop clears A and B and notifies positions 1 and 2; items with a null ID are
                    // left as they are.
                    int index = 0;
                    for (TTSFilterItem filterItem: items) {
                        if (filterItem.getItemID() != null && filterItem.getItemID().length() > 0) {
                            filterItem.setSelected(false);
                            notifyItemChanged(index);
                        }
                        index++;
                    }
                } else if (items != null && items.size() > 0) {
                    // Any other item clears only position 0, so the empty-ID item is expected to
                    // sit first; with [all, A, B] and "all" selected, clicking B selects B and
                    // unselects row 0.
                    if (items.get(0).isSelected()) {
                        items.get(0).setSelected(false);
                        // Any exception from the row notification is swallowed, so row 0's flag
                        // stays cleared even if its view is not refreshed at once.
                        try {
                            notifyItemChanged(0);
                        } catch (Exception e) {
                            // No action
                        }
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(FilterItemHolder holder, int position) {
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Builds a new list of the selected items whose ID is not null, in list order; the empty-ID
     * item is included when it is selected.
     */
    public List<TTSFilterItem> getSelectedItems() {
        List<TTSFilterItem> list = new ArrayList<>();
        for (TTSFilterItem item: items) {
            if (item.isSelected() && item.getItemID() != null) list.add(item);
        }
        return list;
    }

    class FilterItemHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        private TextView titleTextView;
        private ImageView checkImageView;
        private ImageView teamIcon;

        /**
         * Item currently bound to this holder; it is null until the first onBind, so clicks before
         * then do nothing.
         */
        private TTSFilterItem item;
        private FilterItemListener listener;

        FilterItemHolder(final View itemView) {
            super(itemView);

            titleTextView = itemView.findViewById(R.id.titleTextView);
            titleTextView.setTextColor(TTColor.textDark(0.3));
            titleTextView.setTextSize(14f);
            TTFont.applyFont(itemView.getContext(), titleTextView, TTFontVariable.light);

            checkImageView = itemView.findViewById(R.id.checkImageView);
            teamIcon = itemView.findViewById(R.id.teamIcon);
            // processSelection later casts this oval outline drawable and refills it, so the
            // indicator's background must stay a GradientDrawable.
            GradientDrawable gnd = new GradientDrawable();
            gnd.setShape(GradientDrawable.OVAL);
            gnd.setStroke(TTDimensionsUtil.dpToPx(1), TTColor.altPrimary());
            checkImageView.setBackground(gnd);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item == null) return;
                    // The flag is flipped and the indicator repainted before the listener runs, so
                    // the listener receives the new state.
                    item.setSelected(!item.isSelected());
                    processSelection(item);
                    if (listener != null) listener.onSelectChange(item, item.isSelected());
                }
            });
        }

        public void onBind(TTSFilterItem item) {
            this.item = item;
            titleTextView.setText(item.getTitle());
            // Glide loads the item's image URL into the team icon using the adapter's context on
            // every bind of this recycled holder.
            Glide.with(context).load(item.getImageURL()).into(teamIcon);
            processSelection(item);
        }

        private void processSelection(TTSFilterItem item) {
            // A selected item fills the circle with the primary color, and an unselected one sets
            // the fill to TTColor.textLight(0); the outline stays the same in both cases.
            if (item.isSelected()) {
                GradientDrawable back = ((GradientDrawable) checkImageView.getBackground());
                back.setColor(TTColor.primary());
            } else {
                GradientDrawable back = ((GradientDrawable) checkImageView.getBackground());
                back.setColor(TTColor.textLight(0));
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            item.setSelected(b);
        }

        public FilterItemListener getListener() {
            return listener;
        }

        public void setListener(FilterItemListener listener) {
            this.listener = listener;
        }
    }

    interface FilterItemListener {
        void onSelectChange(TTSFilterItem item, boolean selected);
    }
}
