/*
 * Shows promotions as a single-choice list in which the chosen row's round check mark is filled.
 * checkedPosition, shared by the adapter and every holder, starts at -1 so no row is marked. It
 * changes when a row is tapped or when setCurrentItem finds an equal item in the list. A tap
 * redraws the old and new rows and then reports the tapped promotion to the listener, if one is
 * set.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.TransactionPromotionDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.PromotionItemHolder> {
    private List<TransactionPromotionDTO.TransactionPromotionItemDTO> items;
    private Context context;

    private PromotionListener listener;

    private TransactionPromotionDTO.TransactionPromotionItemDTO currentItem;

    /**
     * -1 means no row is marked; setItems keeps this index across list changes.
     */
    private int checkedPosition = -1;

    public PromotionAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(List<TransactionPromotionDTO.TransactionPromotionItemDTO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(PromotionListener listener) {
        this.listener = listener;
    }

    /**
     * Matches by equals against the current list, so call it after setItems; with no match the old
     * mark stays, and with several equal items the loop does not stop, so the last match wins.
     */
    public void setCurrentItem(TransactionPromotionDTO.TransactionPromotionItemDTO selected) {
        this.currentItem = selected;

        for (int i = 0; i < items.size(); i++)
            if (items.get(i).equals(currentItem)) {
                checkedPosition = i;
                // Runs once per match, redrawing every row each time.
                notifyDataSetChanged();
            }
    }

    public interface PromotionListener {
        void onPromotionSelected(TransactionPromotionDTO.TransactionPromotionItemDTO item);
    }

    @Override
    public PromotionItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is deliv_method_item_holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deliv_method_item_holder, parent, false);
        return new PromotionItemHolder(view);
    }

    /**
     * The check background is filled with secondary only at checkedPosition and with
     * textLight(0.0) elsewhere; the cast needs the GradientDrawable each holder installs.
     */
    @Override
    public void onBindViewHolder(PromotionItemHolder holder, int position) {
        ((GradientDrawable) holder.checkImageView.getBackground()).setColor
                (checkedPosition == position ? TTColor.secondary() : TTColor.textLight(0.0));
        // The row title is the promotion name.
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PromotionItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleTextView;
        private ImageView checkImageView;

        PromotionItemHolder(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.titleTextView);
            titleTextView.setTextColor(TTColor.textDark(0.3));
            titleTextView.setTextSize(14);
            TTFont.applyFont(view.getContext(), titleTextView, TTFontVariable.light);

            checkImageView = (ImageView) view.findViewById(R.id.checkImageView);

            // Each holder builds its own oval with a 1 dp outline, so tinting one row's fill in
            // onBindViewHolder never changes another row.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(TTDimensionsUtil.dpToPx(1), TTColor.textDark(0.4));
            checkImageView.setBackground(shape);
            view.setOnClickListener(this);
        }

        void onBind(TransactionPromotionDTO.TransactionPromotionItemDTO item) {
            titleTextView.setText(item.getName());
        }

        @Override
        public void onClick(View view) {
            // Old row redrawn unmarked, new row marked; tapping row 3 while row 1 is marked
            // rebinds rows 1 and 3.
            notifyItemChanged(checkedPosition);
            checkedPosition = getPosition();
            notifyItemChanged(checkedPosition);

            if (listener != null)
                listener.onPromotionSelected(items.get(checkedPosition));
        }
    }
}
