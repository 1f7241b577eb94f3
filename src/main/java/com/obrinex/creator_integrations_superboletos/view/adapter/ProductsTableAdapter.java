/*
 * Fills a three-column table with the products of a history detail. It gives TableAdapter a
 * ProductViewHolder through getViewHolder, and that holder writes type, name and price into the
 * first, second and third column views it inherits from GenericTableViewHolder.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.view.View;

import com.obrinex.creator_integrations_superboletos.model.dto.HistoryDetailDTO;

import java.util.List;

public class ProductsTableAdapter extends TableAdapter<HistoryDetailDTO.HistoryDetailItemDTO.ProductDTO, ProductsTableAdapter.ProductViewHolder> {
    public ProductsTableAdapter(Context context, List<HistoryDetailDTO.HistoryDetailItemDTO.ProductDTO> data) {
        super(context, data);
    }

    @Override
    public ProductViewHolder getViewHolder(View view) {
        // context here is the field inherited from TableAdapter.
        return new ProductViewHolder(context, view);
    }

    public class ProductViewHolder
            extends GenericTableViewHolder<HistoryDetailDTO.HistoryDetailItemDTO.ProductDTO> {
        ProductViewHolder(Context context, View view) {
            super(context, view);
        }

        @Override
        public void bind(HistoryDetailDTO.HistoryDetailItemDTO.ProductDTO product) {
            firstColumnTV.setText(product.getType());
            secondColumnTV.setText(product.getName());
            // The price gets a "$ " prefix, so 120 shows "$ 120".
            thirdColumnTV.setText("$ " + product.getPrice());
        }
    }
}
