/*
 * Fills a spinner with delivery methods, showing each item's name in the simple_item layout. The
 * inflater and the data list are supplied by GenericSpinnerAdapter.
 */
package com.obrinex.creator_integrations_superboletos.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.DeliveryMethodsDTO;

import java.util.List;

public class DeliverySpinnerAdapter extends GenericSpinnerAdapter<DeliveryMethodsDTO.DeliveryMethodsItemDTO> {

    public DeliverySpinnerAdapter(Context context, List<DeliveryMethodsDTO.DeliveryMethodsItemDTO> data) {
        super(context, data);
    }

    @Override
    public View setupView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call instead of reusing convertView, and with no
        // parent, so the spinner supplies no layout params.
        convertView = inflater.inflate(R.layout.simple_item, null);
        TextView nameTextView = convertView.findViewById(R.id.nameTextView);
        nameTextView.setText(data.get(position).getName());

        return convertView;
    }
}
