/*
 * Shows payment methods as image rows and highlights one of them with the secondary color. The
 * highlighted index starts at 0. update sets it to the last item whose isChecked is true, and a
 * tap moves it to the tapped row. On a tap, the listener is told which method was chosen.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.PaymentMethodDTO;
import com.obrinex.ttsprts.core.util.TTColor;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder> {

    private List<PaymentMethodDTO.PaymentMethodItemDTO> items;
    private int selectedPos = -1;
    private PaymenMethodListener listener;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until update
     * or a tap changes it.
     */
    private int checkedPosition = 0;

    public PaymentMethodAdapter(PaymenMethodListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * This constructor leaves listener null, and onClick moves the highlight only when a listener
     * exists, so rows from this adapter do not react to taps.
     */
    public PaymentMethodAdapter(List<PaymentMethodDTO.PaymentMethodItemDTO> items) {
        this.items = items;
    }

    public void update(List<PaymentMethodDTO.PaymentMethodItemDTO> items){
        this.items = items;
        // The loop does not stop at the first match. With items 1 and 3 checked, checkedPosition
        // ends at 3, and if none are checked it keeps its previous value.
        for(int i = 0; i < items.size(); i++){
            if(items.get(i).isChecked()) checkedPosition = i;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PaymentMethodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.payment_method_item, parent, false);
        return new PaymentMethodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PaymentMethodViewHolder holder, final int position) {
        // Transparent clears the highlight on recycled rows.
        holder.itemView.setBackgroundColor(checkedPosition == position ?
                TTColor.secondary() : Color.TRANSPARENT);
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PaymentMethodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView paymentMethodImage;

        PaymentMethodViewHolder(@NonNull View itemView) {
            super(itemView);
            this.paymentMethodImage = itemView.findViewById(R.id.paymentMethodImage);
            itemView.setOnClickListener(this);
        }

        void bind(PaymentMethodDTO.PaymentMethodItemDTO item, int position){
            // Glide loads the image into the row's ImageView, and items with a null image skip the
            // load.
            if(item.getImage() != null) Glide.with(itemView).load(item.getImage()).into(paymentMethodImage);
        }

        @Override
        public void onClick(View v) {
            // The listener is called before the highlight moves, and the position is read at tap
            // time. For example, tapping row 2 while row 0 is highlighted reports item 2, then
            // rebinds rows 0 and 2.
            if(listener != null){
                listener.onPaymentMethodClick(items.get(getPosition()));
                notifyItemChanged(checkedPosition);
                checkedPosition = getPosition();
                notifyItemChanged(checkedPosition);
            }
        }

    }

    /**
     * The callback receives the tapped payment method item.
     */
    public interface PaymenMethodListener{
        void onPaymentMethodClick(PaymentMethodDTO.PaymentMethodItemDTO methodItem);
    }
}
