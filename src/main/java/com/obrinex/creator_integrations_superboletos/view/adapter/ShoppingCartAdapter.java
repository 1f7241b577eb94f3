/*
 * Shows the shopping cart as a RecyclerView list, one row per cart item with quantity, label and
 * price. The adapter holds one list, replaced whole through update, and every holder styles its
 * three text views once when created, then only sets their text on each bind. Rows come from the
 * shopping_cart_item layout, and the holders use the adapter's context for fonts.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.ShoppingCartDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ShoppingCartViewHolder> {
    /**
     * Starts empty so a list built with the one-argument constructor shows no rows until update is
     * called.
     */
    private List<ShoppingCartDTO.ShoppingCartItemDTO.ItemDTO> items = new ArrayList<>();
    private Context context;

    public ShoppingCartAdapter(Context context){
        this.context = context;
    }

    public ShoppingCartAdapter(Context context, List<ShoppingCartDTO.ShoppingCartItemDTO.ItemDTO> items) {

        // Kept by reference, not copied; it must not be null because getItemCount calls size on
        // it.
        this.items = items;
        this.context = context;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, which rebinds every visible row.
     */
    public void update(List<ShoppingCartDTO.ShoppingCartItemDTO.ItemDTO> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ShoppingCartAdapter.ShoppingCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.shopping_cart_item, parent, false);
        return new ShoppingCartAdapter.ShoppingCartViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ShoppingCartAdapter.ShoppingCartViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Inner class so it can use the adapter's context when applying fonts.
     */
    class ShoppingCartViewHolder extends RecyclerView.ViewHolder {
        private TextView quantityTextView;
        private TextView conceptTextView;
        private TextView amountTextView;

        /**
         * Styling runs once per holder; bind only changes text, so recycled rows keep these
         * colors, sizes and fonts.
         */
        ShoppingCartViewHolder(View itemView) {
            super(itemView);
            this.quantityTextView = itemView.findViewById(R.id.quantity);
            this.conceptTextView = itemView.findViewById(R.id.concept);
            this.amountTextView = itemView.findViewById(R.id.amount);

            this.quantityTextView.setTextColor(TTColor.textDark());
            this.quantityTextView.setTextSize(12);
            TTFont.applyFont(context, quantityTextView, TTFontVariable.light);

            this.conceptTextView.setTextColor(TTColor.textDark());
            this.conceptTextView.setTextSize(12);
            TTFont.applyFont(context, conceptTextView, TTFontVariable.light);

            this.amountTextView.setTextColor(TTColor.textDark());
            this.amountTextView.setTextSize(12);
            TTFont.applyFont(context, amountTextView, TTFontVariable.light);
        }

        void bind(ShoppingCartDTO.ShoppingCartItemDTO.ItemDTO itemDTO){
            this.quantityTextView.setText(itemDTO.getQuantity());
            this.conceptTextView.setText(itemDTO.getLabel());
            // The price gets a dollar sign and a space, so a price of 150 shows as "$ 150".
            this.amountTextView.setText("$ " + itemDTO.getPrice());
        }

    }
}
