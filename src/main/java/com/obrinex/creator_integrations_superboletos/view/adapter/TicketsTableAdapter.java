/*
 * Fills the generic table with ticket history entries, putting the section, column name and price
 * of each ticket in the three columns of a row. The base adapter inflates and binds the rows, and
 * this class only supplies the holder.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.view.View;

import com.obrinex.creator_integrations_superboletos.model.dto.HistoryDetailDTO;

import java.util.List;

public class TicketsTableAdapter extends TableAdapter<HistoryDetailDTO.HistoryDetailItemDTO.TicketDTO, TicketsTableAdapter.TicketViewHolder> {

    public TicketsTableAdapter(Context context, List<HistoryDetailDTO.HistoryDetailItemDTO.TicketDTO> elements) {
        super(context, elements);
    }

    @Override
    public TicketViewHolder getViewHolder(View view) {
        // Passes the base adapter's context on to the holder.
        return new TicketViewHolder(this.context, view);
    }

    public class TicketViewHolder extends GenericTableViewHolder<HistoryDetailDTO.HistoryDetailItemDTO.TicketDTO> {

        TicketViewHolder(Context context, View view) {
            super(context, view);
        }

        @Override
        public void bind(HistoryDetailDTO.HistoryDetailItemDTO.TicketDTO element) {
            this.firstColumnTV.setText(element.getSectionName());
            this.secondColumnTV.setText(element.getColumnName());
            // Unlike the cart rows, no space follows the dollar sign: a price of 150 shows as
            // "$150".
            this.thirdColumnTV.setText("$" + element.getPrice());
        }
    }
}
