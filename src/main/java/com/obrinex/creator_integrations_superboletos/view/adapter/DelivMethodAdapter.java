/*
 * Lists delivery methods in a RecyclerView, each row showing a name and a circular marker, with
 * exactly one row marked at a time through checkedPosition. The marker starts on row 0 before any
 * choice is made. setCurrentItem can preselect a row by equality. A tap moves the mark to the
 * tapped row and hands that item to the DelivMethodListener.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.DeliveryMethodsDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class DelivMethodAdapter extends RecyclerView.Adapter<DelivMethodAdapter.DelivMethodItemHolder>{

    private Context context;
    private List<DeliveryMethodsDTO.DeliveryMethodsItemDTO> items;
    private DelivMethodListener listener;
    private DeliveryMethodsDTO.DeliveryMethodsItemDTO currentItem;
    /**
     * Index of the marked row. It starts at 0, so the first item shows as selected until
     * setCurrentItem or a tap changes it, and setItems does not reset it.
     */
    private int checkedPosition = 0;


    public DelivMethodAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Keeps the given list reference and redraws every row, while checkedPosition keeps its
     * previous index.
     */
    public void setItems(List<DeliveryMethodsDTO.DeliveryMethodsItemDTO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(DelivMethodListener listener) {
        this.listener = listener;
    }

    /**
     * con este método se debe mandar el item seleccionado para realizar una pre selección en el
     * adapter.
     */
    public void setCurrentItem(DeliveryMethodsDTO.DeliveryMethodsItemDTO currentItem) {
        this.currentItem = currentItem;

        // Matching uses equals, so the result depends on how DeliveryMethodsItemDTO defines
        // equality. When several items match, the last one wins. When none match, checkedPosition
        // stays as it was.
        for(int i = 0; i < this.items.size(); i++){
            if(this.items.get(i).equals(currentItem)){
                checkedPosition = i;
                notifyDataSetChanged();
            }
        }

    }

    @NonNull
    @Override
    public DelivMethodItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.deliv_method_item_holder, parent, false);
        return new DelivMethodItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DelivMethodItemHolder holder, final int position) {
        // The cast relies on the holder constructor having set a GradientDrawable as the
        // background. The fill is set on every bind because a recycled holder still carries the
        // fill of the row it showed before.
        GradientDrawable backgroundDrawable = (GradientDrawable) holder.checkImageView.getBackground();

        if(this.checkedPosition == position) backgroundDrawable.setColor(TTColor.secondary());
        else backgroundDrawable.setColor(TTColor.textLight(0.0));


        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DelivMethodItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView titleTextView;
        private ImageView checkImageView;


        DelivMethodItemHolder(@NonNull View itemView) {
            super(itemView);

            this.titleTextView = itemView.findViewById(R.id.titleTextView);
            titleTextView.setTextColor(TTColor.textDark(0.3));
            titleTextView.setTextSize(14);
            TTFont.applyFont(itemView.getContext(), titleTextView, TTFontVariable.light);
            this.checkImageView = itemView.findViewById(R.id.checkImageView);

            // Each holder gets its own oval drawable with a 1 dp outline, so the setColor call in
            // onBindViewHolder changes only this row's marker.
            GradientDrawable shape =  new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setStroke(TTDimensionsUtil.dpToPx(1), TTColor.textDark(0.4));
            checkImageView.setBackground(shape);

            itemView.setOnClickListener(this);
        }

        void onBind(DeliveryMethodsDTO.DeliveryMethodsItemDTO item){
            this.titleTextView.setText(item.getName());
        }

        @Override
        public void onClick(View v) {
            // The old row is refreshed first so its fill is cleared, then the tapped row is
            // recorded and refreshed. For example, going from row 0 to row 2 rebinds only rows 0
            // and 2.
            notifyItemChanged(checkedPosition);
            checkedPosition = getPosition();
            notifyItemChanged(checkedPosition);

            // The listener receives the item at the new position. Without a listener the mark
            // still moves.
            if(listener != null)
                listener.onDelivMethodSelected(items.get(checkedPosition));
        }
    }

    public interface DelivMethodListener{
        void onDelivMethodSelected(DeliveryMethodsDTO.DeliveryMethodsItemDTO deliveryMethod);
    }

}
